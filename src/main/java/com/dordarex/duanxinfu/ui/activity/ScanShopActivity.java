/*
 * Shows the shop IDs passed in the extra_data intent extra, one per line, in tv_shops. When there
 * is no intent, a toast shows and the screen closes.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;

import java.util.ArrayList;

public class ScanShopActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_shop);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to ArrayList<String>. Each entry is written followed by a newline,
            // so the list ["a","b"] becomes "a\nb\n".
            ArrayList<String> arrayList = (ArrayList<String>) intent.getSerializableExtra(getString(R.string.extra_data));
            TextView shops = (TextView) findViewById(R.id.tv_shops);
            StringBuilder sb = new StringBuilder();
            for (String shopid : arrayList) {
                sb.append(shopid + "\n");
            }
            shops.setText(sb.toString());
        } else {
            Toast.makeText(this, getString(R.string.toast_noShops), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
