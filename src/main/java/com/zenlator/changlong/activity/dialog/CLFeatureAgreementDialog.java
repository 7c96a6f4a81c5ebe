/*
 * onCreate lays out a bottom sheet, wires the agree and close buttons to answer, and then requests
 * the copy for configCodes. A response with code "0" and a non-empty list sets the title from the
 * first entry and loads all entries' configValue strings, joined in order, as HTML into the
 * WebView. Any other response leaves the layout's default content. Either button dismisses the
 * dialog first and then invokes confirmCallback.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.zenlator.changlong.ChimelongApp;
import callbacks.ResponseCallback;
import com.zenlator.changlong.databinding.DialogFeatureAgreementViewBinding;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceStyles;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Notice that a product's config codes ask the user to accept before adding it to the cart or
 * buying it. The text comes from the official copyright list of those codes; agreeing answers the
 * callback with (true, sourceType), closing it with (false, sourceType).
 */
public class CLFeatureAgreementDialog extends Dialog {

    private final Activity activity;
    private final List configCodes;
    private final int sourceType;
    /**
     * Called with a Boolean and an Integer (agreed, sourceType), both autoboxed. Its return value
     * is ignored.
     */
    private final Function2 confirmCallback;
    private DialogFeatureAgreementViewBinding binding;

    public CLFeatureAgreementDialog(Activity activity, List configCodes, int sourceType, Function2 confirmCallback) {
        super(activity, ResourceStyles.chimelongDialog);
        this.activity = activity;
        this.configCodes = configCodes;
        this.sourceType = sourceType;
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFeatureAgreementViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.btnAgree.setOnClickListener(v -> answer(true));
        binding.closeIcon.setOnClickListener(v -> answer(false));
        loadAgreement();
    }

    private void answer(boolean agreed) {
        dismiss();
        // sourceType is returned unchanged, so one callback can tell which caller opened the
        // dialog.
        confirmCallback.invoke(agreed, sourceType);
    }

    private void loadAgreement() {
        ChimelongApp.dataApi.getOfficialCopyrightList(new ResponseCallback(activity) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                // Any code other than "0" returns silently.
                if (!"0".equals(response.code)) {
                    return;
                }
                // The TypeToken keeps the generic element type for Gson, which plain List.class
                // would lose. The cast is unchecked.
                List<CopywritingEntity> list = (List<CopywritingEntity>) JsonUtils.fromJsonType(response.data,
                        new TypeToken<List<CopywritingEntity>>() {
                        }.getType());
                if (list == null || list.isEmpty()) {
                    return;
                }
                StringBuilder html = new StringBuilder();
                for (CopywritingEntity entity : list) {
                    // Null values are skipped so that the text "null" is not appended to the HTML.
                    if (entity.getConfigValue() != null) {
                        html.append(entity.getConfigValue());
                    }
                }
                // Only the first entry's name is used, even when the codes return several entries.
                binding.tvTitle.setText(list.get(0).getConfigName());
                // The content is declared as UTF-8 HTML so that non-ASCII text renders. A null
                // base URL gives no base for relative links.
                binding.webContent.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
            }
        }, configCodes);
    }
}
