/*
 * Lets the user tick shops from the global ShopCache.shops list and returns the ticked ones as an
 * ArrayList. The caller passes the current selection in the Intent under the extra_data key. Each
 * row's checkbox starts checked when that list contains the cached shop, and ticking or unticking
 * edits the same list in place. Pressing confirm puts the list back under the same key with
 * RESULT_OK and finishes. If the cache is empty, the activity shows a toast and closes without
 * setting a result.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.widget.holder.CollapsibleViewHolder;

import java.util.ArrayList;

public class SelectShopActivity extends Activity {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The selection, received from the caller and edited in place by the checkboxes; contains and
     * remove match entries through ShopInfo.equals.
     */
    private ArrayList<MessageGetShop.Data.ShopInfo> shops;
    private Unbinder unbinder;

    @OnClick(R.id.btn_confirm)
    void onViewClick() {
        Intent intent = new Intent();
        // Sent back as a Serializable extra under extra_data, the same key onCreate reads it from.
        intent.putExtra(getString(R.string.extra_data), shops);
        setResult(RESULT_OK, intent);
        Logger.logEmphasized("shopListConfirm.size()", shops.size());
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        // Binding comes before the early finish branches because onDestroy always calls
        // unbinder.unbind().
        unbinder = ButterKnife.bind(this);

        // An empty cache ends the activity with no result set, so the caller sees RESULT_CANCELED.
        if (ShopCache.shops.isEmpty()) {
            Toast.makeText(this, R.string.toast_noShops, Toast.LENGTH_SHORT).show();
            finish();
        } else {


            Intent intent = getIntent();
            if (intent != null) {
                // Unchecked cast: the caller must put an ArrayList of ShopInfo under this key.
                shops = (ArrayList<MessageGetShop.Data.ShopInfo>) intent.getSerializableExtra(getString(R.string.extra_data));
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setAdapter(new ShopAdapter());
            } else {
                Toast.makeText(this, R.string.toast_noShops, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {

        @Override
        public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ShopHolder createHolder(ViewGroup viewGroup, int i) {

            return new ShopHolder(LayoutInflater.from(SelectShopActivity.this).inflate(R.layout.item_rv_select_shop, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(ShopHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(ShopHolder shopHolder, final int i) {
            // Rows come from ShopCache.shops rather than the selection, so every cached shop is
            // listed and i indexes the cache.
            shopHolder.checkBox.setText(ShopCache.shops.get(i).name);
            // A recycled holder still carries the listener of its previous row
            shopHolder.checkBox.setOnCheckedChangeListener(null);
            // Checked state is recomputed from the selection on every bind, so ticks survive
            // scrolling and row reuse.
            shopHolder.checkBox.setChecked(shops.contains(ShopCache.shops.get(i)));
            shopHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains test keeps a shop from being added twice when a row is
                        // checked again.
                        if (!shops.contains(ShopCache.shops.get(i))) {
                            shops.add(ShopCache.shops.get(i));
                        }
                    } else {
                        // Unchecking removes only the first matching entry.
                        shops.remove(ShopCache.shops.get(i));
                    }
                }
            });
            if (!shopHolder.checkBox.isChecked()) {
                shops.remove(ShopCache.shops.get(i));
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows the cache size; the size of the selection plays no part.
            return ShopCache.shops.size();
        }

        class ShopHolder extends CollapsibleViewHolder {
            /**
             * The row's only control; it shows the shop name as its text.
             */
            CheckBox checkBox;

            ShopHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb);

            }


        }
    }


}
