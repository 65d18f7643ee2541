package com.dallavan.hospitalch.ui.baojian;

import android.os.Bundle;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;

/**
 * One health-care record, by its "rid", as the server's page.
 */
public class BaojianActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.baseUrl + "api/record/page?rid=" + getIntent().getStringExtra("rid"));
        super.onCreate(savedInstanceState);
    }
}
