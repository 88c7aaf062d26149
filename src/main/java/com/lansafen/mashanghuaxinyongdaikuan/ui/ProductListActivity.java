/*
 * Lists the products the server returns for the type, id, listType and bannerId extras, under the
 * title extra. The request runs on the IO scheduler and the reply fills a plain text list on the
 * main thread; tapping a row posts a SubmitEvent instead of opening a page here.
 */
package com.lansafen.mashanghuaxinyongdaikuan.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lansafen.mashanghuaxinyongdaikuan.base.BaseSubscriber;
import com.lansafen.mashanghuaxinyongdaikuan.entity.ProductEntity;
import com.lansafen.mashanghuaxinyongdaikuan.event.SubmitEvent;
import com.lansafen.mashanghuaxinyongdaikuan.retrofit.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListActivity extends ListActivity {
    private List<ProductEntity> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent must carry extras, since getExtras is null without any, while a missing int
        // key reads as 0.
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("title"));
        new LoginModel().getProductList(extras.getInt("type"), extras.getInt("id"), extras.getInt("listType"), extras.getInt("bannerId"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<ProductEntity>>>() {
                    @Override
                    protected void onSuccess(HttpResult<List<ProductEntity>> result) {
                        // onListItemClick also reads products, and its positions match the rows
                        // because rows is built in the same order.
                        products = result.data;
                        List<String> rows = new ArrayList<>();
                        for (ProductEntity product : products) {
                            // For example "Salary Advance  ￥20000": name, two spaces, the yuan
                            // sign and moneyMax.
                            rows.add(product.name + "  ￥" + product.moneyMax);
                        }
                        setListAdapter(new ArrayAdapter<>(ProductListActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Rows exist only after setListAdapter, so products is always set when a click arrives.
        ProductEntity product = products.get(position);
        EventBus.getDefault().post(new SubmitEvent(product.productId, product.url, product.name));
    }
}
