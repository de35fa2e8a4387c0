/*
 * Fetches the in-stock products for the stored user id and lists their names, and a tap on one
 * saves its image string through SharedHelper and opens Fullscreen_image. onCreateView returns the
 * list at once and only starts the request. AppClient delivers the callbacks on the main thread,
 * and a refused reply is routed into onFailure, so both error paths end in one toast. showProducts
 * fills the adapter and keeps the product list, which maps a tapped row back to its image.
 */
package com.garverex.sawage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garverex.sawage.Network.ApiInterface;
import com.garverex.sawage.Network.AppClient;
import com.garverex.sawage.R;
import com.garverex.sawage.activity.Fullscreen_image;
import com.garverex.sawage.model.GetProductModel;
import com.garverex.sawage.utils.SharedHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the products in stock by name. Tapping one stores its image and shows it full screen.
 */
public class HomeFragment extends Fragment {
    ListView productlist;
    SharedHelper sharedHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout's root is the ListView itself, so the inflated view is cast and kept.
        // attachToRoot is false because the fragment manager adds the view.
        this.productlist = (ListView) inflater.inflate(R.layout.fragment_home, container, false);
        this.sharedHelper = new SharedHelper(getActivity());
        // This sends the userId and stock_status form fields: for a stored id of 7,
        // BackendCallsTest sees userId=7&stock_status=instock.
        AppClient.getRetrofitInstance().create(ApiInterface.class).getproduct(this.sharedHelper.getUserid(), "instock").enqueue(new Callback<GetProductModel>() {
            @Override
            public void onResponse(Call<GetProductModel> call, Response<GetProductModel> response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) {
                    return;
                }
                GetProductModel model = response.body();
                // A null body means a non-2xx reply, so the HTTP reason is shown instead.
                // Otherwise the backend's message is shown: status "0" with "No products found"
                // becomes that toast.
                if (model == null || !"1".equals(model.status)) {
                    onFailure(call, new Exception(model == null ? response.message() : model.message));
                    return;
                }
                showProducts(model.data);
            }

            @Override
            public void onFailure(Call<GetProductModel> call, Throwable throwable) {
                // This is the same guard as in onResponse, since getActivity() is null once the
                // fragment is detached.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        return this.productlist;
    }

    private void showProducts(final List<GetProductModel.Product> products) {
        List<String> names = new ArrayList<>();
        for (GetProductModel.Product product : products) {
            // Names keep the reply order, so row i of the list is products.get(i).
            names.add(product.name);
        }
        this.productlist.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        this.productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // In the test, the second row, Chair, stores "Qg==" here before Fullscreen_image
                // starts.
                HomeFragment.this.sharedHelper.setImage(products.get(i).image);
                startActivity(new Intent(getActivity(), Fullscreen_image.class));
            }
        });
    }
}
