/*
 * A non-cancelable full-width membership prompt that shows a horizontal list of prices. onCreate
 * inflates the layout, gets a UserViewModel scoped to the dialog's context, sizes the window and
 * then runs initView and initPriceList in that order. initView sets button visibility from the
 * type and wires the buttons to the caller's callbacks, and the close icon dismisses the dialog.
 * initPriceList asks the view model to load prices and observes the resulting list, refilling the
 * adapter on each update.
 */
package cn.torrivex.sound_recorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrivex.sound_recorder.R;
import cn.torrivex.sound_recorder.data.PriceItem;
import cn.torrivex.sound_recorder.databinding.DialogVipBinding;
import cn.torrivex.sound_recorder.ui.mine.adapter.PriceAdapter;
import cn.torrivex.sound_recorder.viewmodel.UserViewModel;

import java.util.List;

public class VipDialog extends Dialog {
    private DialogVipBinding binding;
    private UserViewModel userViewModel;

    private int type;

    private View.OnClickListener toVipListener;
    private View.OnClickListener toAdsListener;

    /**
     * Kept because onCreate casts it to ViewModelStoreOwner and LifecycleOwner, so the dialog must
     * be built with a context that implements both, such as an activity; otherwise the casts throw
     * ClassCastException.
     */
    private Context context;

    public VipDialog setToVip(View.OnClickListener toVipListener) {
        this.toVipListener = toVipListener;
        return this;
    }
    public VipDialog setToAds(View.OnClickListener toAdsListener) {
        this.toAdsListener = toAdsListener;
        return this;
    }

    public VipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VipDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Read only during onCreate, so it must be set before the first show.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.setCancelable(false);
        // The view model is scoped to the context's store, so the dialog shares the same
        // UserViewModel instance that context already uses.
        userViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(UserViewModel.class);

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;

        getWindow().setAttributes(lp);

        initView();
        initPriceList();
    }

    private void initView() {
        // Type 1 offers only the VIP button; type 2 offers the VIP and ads buttons; any other
        // value keeps the layout's own visibility.
        switch (type) {
            case 1:
                binding.btnToVip.setVisibility(View.VISIBLE);
                binding.btnToAds.setVisibility(View.GONE);
                break;
            case 2:
                binding.btnToVip.setVisibility(View.VISIBLE);
                binding.btnToAds.setVisibility(View.VISIBLE);
                break;
        }

        binding.btnToVip.setOnClickListener(view -> {
            if (toVipListener != null) {
                toVipListener.onClick(view);
            }
        });

        binding.btnToAds.setOnClickListener(view -> {
            if (toAdsListener != null) {
                toAdsListener.onClick(view);
            }
        });

        // Only the close icon dismisses the dialog directly; the VIP and ads callbacks must close
        // it themselves if needed.
        binding.ivDialogClose.setOnClickListener(view -> {dismiss();});
    }

    /**
     * Called from onCreate, after initView, to fill the price list.
     */
    private void initPriceList() {
        PriceAdapter priceListAdapter = new PriceAdapter();

        binding.priceRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.priceRv.setAdapter(priceListAdapter);
        // The empty view shows until the observed list delivers items.
        priceListAdapter.setEmptyView(R.layout.empty_list);

        userViewModel.loadPriceList();
        // The observer is tied to the context's lifecycle rather than the dialog, so updates stop
        // only when that owner is destroyed, and each emission replaces the whole adapter list.
        userViewModel.getPriceList().observe((LifecycleOwner) context, new Observer<List<PriceItem>>() {
            @Override
            public void onChanged(List<PriceItem> priceItems) {
                priceListAdapter.setList(priceItems);
            }
        });
    }
}
