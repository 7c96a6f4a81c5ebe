/*
 * Binds a list of account login records to list rows, each showing login time, city, device type
 * and a partly masked IP. The list view calls getCount and getView. getView either reuses a
 * recycled row through the holder kept in its tag or inflates a new row and caches its views. The
 * items list is the caller's own reference, so changes to it appear on the next layout pass.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAccountLogEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class AccountLogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Elements are cast to ChimelongAccountLogEntity in getItem and getView, so any other element
     * type throws ClassCastException when its row is read.
     */
    public List items;

    public AccountLogAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongAccountLogEntity getItem(int position) {
        return (ChimelongAccountLogEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountLogHolder holder = null;

        ChimelongAccountLogEntity ctn = (ChimelongAccountLogEntity) items.get(position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // four text views are looked up once and stored in the tag; later binds of that row skip
        // the findViewById calls.
        if (convertView == null) {
            holder = new AccountLogHolder();
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_account_log, null, false);
            holder.dateText = (TextView) convertView.findViewById(ViewIds.loginDate);
            holder.addressText = (TextView) convertView.findViewById(ViewIds.loginAddress);
            holder.deviceText = (TextView) convertView.findViewById(ViewIds.loginDevice);
            holder.ipText = (TextView) convertView.findViewById(ViewIds.loginIP);
            convertView.setTag(holder);
        } else {
            holder = (AccountLogHolder) convertView.getTag();
        }
        holder.dateText.setText(ctn.getLoginTime());//时间
        holder.addressText.setText(ctn.getCity());//地址
        holder.deviceText.setText(ctn.getDeviceType());//设备

        //ip保密
        String ip = ctn.getRemoteIp();
        if(StringUtils.isNotBlank(ctn.getRemoteIp())){
            try {
                String[] ips = ip.split("\\.");
                StringBuffer newIP = new StringBuffer();
                for (int i = 0; i < ips.length; i++) {
                    String mIP = ips[i];
                    if (i == 2) {
                        mIP = "***";
                    }
                    newIP.append(mIP).append(".");
                }
                // Drops the final "." that the loop appends. If the input is only dots, the split
                // is empty, this substring throws, and the catch leaves ip as the unmasked
                // original.
                ip = newIP.substring(0, newIP.length() - 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        holder.ipText.setText(ip);
        return convertView;
    }

    class AccountLogHolder {
        public TextView dateText;
        public TextView addressText;
        public TextView deviceText;
        public TextView ipText;

    }

}
