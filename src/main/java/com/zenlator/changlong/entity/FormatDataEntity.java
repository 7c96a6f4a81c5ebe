/*
 * Turns a tree of typed nodes ("b", "span", "a", "text") into a flat list of styled
 * SpannableStringBuilder entries, one per "text" leaf. getDisplayString runs parseEntity on this
 * entity, which walks the tree depth-first and appends one flattened FormatDataEntity to entities
 * for each "text" leaf. Each flattened entity carries the bold, colour and link state picked up
 * from the nodes before it. getDisplayString then converts each entry's content from HTML and adds
 * click, colour and bold spans, caching the list in spannableStringList. Link clicks reach
 * ClickSpan, which reads clickCallback at click time, so setClickCallback may be called after the
 * spans are built.
 */
package com.zenlator.changlong.entity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StyleUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FormatDataEntity {

    /**
     * Selects how parseEntity treats the node: "b", "span", "a" or "text"; other values only
     * contribute their dataset style and children, and a null type throws NullPointerException in
     * the string switch.
     */
    public String type;
    /**
     * For "a" and "span" nodes, style is turned into a colour by StyleUtils.rgbToHex; for "a"
     * nodes, link is HTML-unescaped and read as JSON into ChannelBaseLinkDataEntity.
     */
    public Link dataset;
    public List<FormatDataEntity> childList;
    public String content;

    public boolean isBold;
    /**
     * 0 means no colour of its own: getDisplayString adds no colour span for it, and a leaf with
     * no pending colour inherits the parsed entity's value.
     */
    public int textColor=0;

    /**
     * Set when parseEntity starts on this node, so the recursive walk of a "span" breaks out of
     * the "span" case instead of recursing into the same node again; it is never cleared.
     */
    public boolean isParsing;


    public ChannelBaseLinkDataEntity linkData;

    /**
     * Cache for getDisplayString; null until the first call, after which the same list is returned
     * even if the tree changes.
     */
    List<SpannableStringBuilder> spannableStringList;
    /**
     * Filled by parseEntity with one new entity per "text" leaf, in document order; it is never
     * cleared.
     */
    List<FormatDataEntity> entities=new ArrayList<>();

    public static class Link{
        public String style;
        public String link;
    }

    public interface ClickCallback{
        void onLinkClicked(ChannelBaseLinkDataEntity linkData);
    }
    ClickCallback clickCallback;

    /**
     * Produces one builder per text leaf; a leaf with null content becomes an empty builder, so
     * the list size still equals the number of "text" leaves.
     */
    public List<SpannableStringBuilder> getDisplayString(){
        if(spannableStringList!=null){
            return spannableStringList;
        }
        spannableStringList=new ArrayList<>();
        parseEntity(this);
        for(FormatDataEntity item:entities) {
            SpannableStringBuilder string;
            if(item.content!=null) {
                string = new SpannableStringBuilder(StringUtils.fromHtml(item.content));
                if (item.linkData != null) {
                    // A linked leaf gets a ClickSpan and a blue colour over its whole text; if
                    // textColor is non-zero, a second ForegroundColorSpan is added below over the
                    // same range.
                    string.setSpan(new ClickSpan(item.linkData), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new ForegroundColorSpan(Color.BLUE), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(item.textColor!=0) {
                    ForegroundColorSpan colorSpanWhite = new ForegroundColorSpan(item.textColor);
                    string.setSpan(colorSpanWhite, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if(item.isBold){
                    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else{
                string=new SpannableStringBuilder("");
            }
            spannableStringList.add(string);


        }
        return spannableStringList;

    }

    /**
     * Depth-first walk that carries bold, colour and link state forward until the next "text"
     * leaf consumes it.
     */
    private void parseEntity(FormatDataEntity entity){
        // Work list: the front item is taken each round and children are pushed to the front, so
        // it behaves like a stack.
        List<FormatDataEntity> list=new ArrayList();
        list.add(entity);
        entity.isParsing=true;
        // The starting state is copied from the entity, so the reset after each text leaf returns
        // to these values instead of to false or null.
        boolean isBold=entity.isBold;
        String linkColor=null;
        String spanColor=null;
        ChannelBaseLinkDataEntity linkData=entity.linkData;
        while(list.size()>0){

            FormatDataEntity item=list.remove(0);
            switch(item.type){
                case "b":
                    // A "b" node turns bold on until the next text leaf, and clears its own
                    // textColor.
                    item.textColor=0;
                    isBold=true;
                    break;
                case "span":
                    // A "span" seen for the first time takes the current bold, colour and link as
                    // its own baseline, then gets its own walk; continue skips the style and child
                    // handling below because that inner walk already does it.
                    if(!item.isParsing){
                        item.isBold=isBold;
                        if(linkColor!=null){
                            item.textColor= android.graphics.Color.parseColor(linkColor);
                        }else if(spanColor!=null){
                            item.textColor= android.graphics.Color.parseColor(spanColor);
                        }
                        item.linkData=linkData;
                        parseEntity(item);

                        continue;
                    }
                    break;
                case "a":
                    // If the link cannot be read, the exception is printed and linkData keeps its
                    // earlier value.
                    if(item.dataset!=null&&item.dataset.link!=null){
                        String linkStr=item.dataset.link;
                        try{
                            linkData=JsonUtils.fromJson(StringUtils.fromHtml(linkStr).toString(), ChannelBaseLinkDataEntity.class);
                        }catch(Exception e){
                        e.printStackTrace();
                        }
                    }
                    break;
                case "text":
                    // Colour priority for the leaf is linkColor, then spanColor, then the parsed
                    // entity's textColor.
                    FormatDataEntity end=new FormatDataEntity();
                    end.content=item.content;
                    end.isBold=isBold;
                    if(linkColor!=null){
                        end.textColor= android.graphics.Color.parseColor(linkColor);
                    }else if(spanColor!=null){
                        end.textColor= android.graphics.Color.parseColor(spanColor);
                    }else{
                        end.textColor=entity.textColor;
                    }
                    end.linkData=linkData;
                    entities.add(end);
                    // Colours, bold and linkData reset to the parsed entity's values after each
                    // leaf.
                    linkColor=null;
                    spanColor=null;
                    isBold=entity.isBold;
                    linkData=entity.linkData;



                    break;


            }
            // Style is applied after the switch and before the children are pushed, so it colours
            // the next text leaf, which is usually this node's first child. For example, an "a"
            // with two text children gives the link colour and linkData only to the first child;
            // the second reverts to the entity's defaults.
            if(item.dataset!=null&&item.dataset.style!=null){
                String style=item.dataset.style;
                try{
                    String color=StyleUtils.rgbToHex(style);
                    if(item.type.equals("a")){
                        linkColor=color;
                    }
                    if(item.type.equals("span")){
                        spanColor=color;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(item.childList!=null) {

                // Children are inserted at the front of the list, so each subtree is visited in
                // document order before later siblings.
                list.addAll(0, item.childList);
            }
        }
    }


    /**
     * Turns both <br> and </br> into newlines and unescapes &gt; and &lt;; other entities are left
     * as they are.
     */
    private String getContentFormat(String content){
        String finalStr;
        finalStr = content;
        // The contains checks use the original content, but each replace acts on finalStr, so both
        // steps apply when both patterns occur.
        if (content.contains("<br>")||content.contains("</br>")) {
            finalStr = finalStr.replace("<br>","\n").replace("</br>", "\n");
        }
        if(content.contains("&gt;")||content.contains("&lt;")){
            finalStr = finalStr.replace("&gt;",">").replace("&lt;","<");
        }

        return finalStr;
    }

    private void initData() {


    }

    /**
     * Holds the link data for one span; onClick does not call super, so the stored URL is never
     * opened and the click goes to the outer entity's clickCallback.
     */
    private class ClickSpan extends URLSpan {

        ChannelBaseLinkDataEntity linkData;

        public ClickSpan(ChannelBaseLinkDataEntity _url) {
            super("https://www.resort.example");
            linkData = _url;
        }

        @Override
        public void onClick(View widget) {
            if (clickCallback != null) {
                clickCallback.onLinkClicked(linkData);
            }
        }
    }
    private int num = 0;
    /**
     * Nothing is called when no callback is set; clicks are then ignored.
     */
    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
