/*
 * Gives typed access to the fragment_vip layout, a FrameLayout root with fourteen required
 * entries. These include two buttons, three image views, three linear layouts, a price
 * RecyclerView, four text views and an included top bar. bind looks up each id in a fixed order
 * and wraps the top bar view in a LayoutTopBarBinding before looking up the text views that follow
 * it. The binding is built only when every lookup succeeds. The first id not found is reported by
 * resource name in a NullPointerException.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

/**
 * Backs up a layout resource by a {@link ViewBinding} subclass.
 *
 * <p>After inflated, {@link #getRoot()} will return the root view.
 */
public final class FragmentVipBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is whatever view bind was given, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final Button btnPay2;

    @NonNull
    public final ImageView ivAlipaySelect;

    @NonNull
    public final ImageView ivPayClose;

    @NonNull
    public final ImageView ivWxpaySelect;

    @NonNull
    public final LinearLayout linearAlipayWay;

    @NonNull
    public final LinearLayout linearPay;

    @NonNull
    public final LinearLayout linearWxpayWay;

    @NonNull
    public final RecyclerView priceRv;

    /**
     * A nested binding rather than a view. Callers reach the bar's own views through it, and its
     * getRoot is the view found under topBar.
     */
    @NonNull
    public final LayoutTopBarBinding topBar;

    @NonNull
    public final TextView tvBuyTitle;

    @NonNull
    public final TextView tvVipContent;

    @NonNull
    public final TextView tvVipPayPrice;

    @NonNull
    public final TextView tvVipServer;

    /**
     * Private, so instances come only from bind, after all thirteen direct lookups returned views
     * and the top bar binding was built.
     */
    private FragmentVipBinding(@NonNull FrameLayout rootView, @NonNull Button btnPay,
            @NonNull Button btnPay2, @NonNull ImageView ivAlipaySelect,
            @NonNull ImageView ivPayClose, @NonNull ImageView ivWxpaySelect,
            @NonNull LinearLayout linearAlipayWay, @NonNull LinearLayout linearPay,
            @NonNull LinearLayout linearWxpayWay, @NonNull RecyclerView priceRv,
            @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvBuyTitle,
            @NonNull TextView tvVipContent, @NonNull TextView tvVipPayPrice,
            @NonNull TextView tvVipServer) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.btnPay2 = btnPay2;
        this.ivAlipaySelect = ivAlipaySelect;
        this.ivPayClose = ivPayClose;
        this.ivWxpaySelect = ivWxpaySelect;
        this.linearAlipayWay = linearAlipayWay;
        this.linearPay = linearPay;
        this.linearWxpayWay = linearWxpayWay;
        this.priceRv = priceRv;
        this.topBar = topBar;
        this.tvBuyTitle = tvBuyTitle;
        this.tvVipContent = tvVipContent;
        this.tvVipPayPrice = tvVipPayPrice;
        this.tvVipServer = tvVipServer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params. Attach is kept false so the
        // inflater returns the layout root that bind expects, not parent.
        View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order. If btn_pay2 and tv_vip_server are both absent, the
            // exception names btn_pay2, and nothing after it is searched.
            id = R.id.btn_pay;
            // The found view is cast to Button on assignment, so a different class under btn_pay
            // throws ClassCastException rather than the missing-id error.
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btn_pay2;
            Button btnPay2 = ViewBindings.findChildViewById(rootView, id);
            if (btnPay2 == null) {
                break missingId;
            }

            id = R.id.iv_alipay_select;
            ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipaySelect == null) {
                break missingId;
            }

            id = R.id.iv_pay_close;
            ImageView ivPayClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPayClose == null) {
                break missingId;
            }

            id = R.id.iv_wxpay_select;
            ImageView ivWxpaySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivWxpaySelect == null) {
                break missingId;
            }

            id = R.id.linear_alipay_way;
            LinearLayout linearAlipayWay = ViewBindings.findChildViewById(rootView, id);
            if (linearAlipayWay == null) {
                break missingId;
            }

            id = R.id.linear_pay;
            LinearLayout linearPay = ViewBindings.findChildViewById(rootView, id);
            if (linearPay == null) {
                break missingId;
            }

            id = R.id.linear_wxpay_way;
            LinearLayout linearWxpayWay = ViewBindings.findChildViewById(rootView, id);
            if (linearWxpayWay == null) {
                break missingId;
            }

            id = R.id.price_rv;
            // price_rv must be a RecyclerView or a subclass for this assignment to succeed.
            RecyclerView priceRv = ViewBindings.findChildViewById(rootView, id);
            if (priceRv == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Only checked for presence here; the view is then passed whole to
            // LayoutTopBarBinding.bind.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // An exception from this call leaves bind directly, skipping the missing-id message.
            // Because it runs here, the four text views below are not looked up in that case.
            LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

            id = R.id.tv_buy_title;
            TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_content;
            TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContent == null) {
                break missingId;
            }

            id = R.id.tv_vip_pay_price;
            TextView tvVipPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPayPrice == null) {
                break missingId;
            }

            id = R.id.tv_vip_server;
            TextView tvVipServer = ViewBindings.findChildViewById(rootView, id);
            if (tvVipServer == null) {
                break missingId;
            }

            // The root must be a FrameLayout, matching the type returned by getRoot.
            return new FragmentVipBinding((FrameLayout) rootView, btnPay, btnPay2, ivAlipaySelect,
                    ivPayClose, ivWxpaySelect, linearAlipayWay, linearPay, linearWxpayWay, priceRv,
                    binding_topBar, tvBuyTitle, tvVipContent, tvVipPayPrice, tvVipServer);
        }
        // id still holds the value set just before the failed lookup, so the message names the
        // view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
