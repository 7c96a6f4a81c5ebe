/*
 * Opens a company's play-project listing by placing a product content fragment in the content
 * container. The fragment is typed as equipment and keyed by the product type and id from the
 * launching intent.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.ContentFragment;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLEquipmentActivity extends BaseActivity {
    private String pageTitle;
    private String companyName;

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        companyName = getIntent().getStringExtra("company_name");
        pageTitle = getIntent().getStringExtra("title");
        // The inherited title field is formatted with the company name before super.onCreate. For
        // a name X it becomes X followed by the suffix, and a missing name prints as "null".
        title = "%s-游玩项目";
        title = String.format(title, companyName);
        super.onCreate(savedInstanceState);

        Bundle argument = new Bundle();
        argument.putString("company_name",companyName);
        String productType = getIntent().getStringExtra("productType");
        String productId = getIntent().getStringExtra("productId");
        // Obtains a transaction, replaces the content container with the product fragment and
        // commits it; a screen made again (turned, or restored) keeps the fragment it had.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment gets the fixed kind "equipment" plus the two product extras, either of
            // which is null when the intent lacks it.
            ContentFragment fragment = ContentFragment.newProductInstance("equipment",productType,productId);
            fragmentTransaction.replace(ViewIds.lay_content_container, fragment);
            fragmentTransaction.commit();
        }
    }


    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_equipment;
    }

    @Override
    public String getTitleText() {
        // The bar title comes from the "title" extra instead, and is null when the intent has
        // none.
        return pageTitle;
    }
}
