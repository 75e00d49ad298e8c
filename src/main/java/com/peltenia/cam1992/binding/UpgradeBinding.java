/*
 * Keeps three final views: a close image, a FrameLayout container and an upgrade Button.
 * UpgradeDialogBinding maps them from ids close and upgrade and from the root, and passes them in
 * this order. The class binds nothing itself.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class UpgradeBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final FrameLayout container;
    public final Button upgradeButton;

    protected UpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , FrameLayout container
        , Button upgradeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.upgradeButton = upgradeButton;
    }

}
