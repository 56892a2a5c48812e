/*
 * Shows one contact's details, given either a phone number or a contact parcel from the server in
 * the intent. onCreate sets the layout and runs PbxContactAction with code 0 on the executor;
 * selecting the favourite menu item flips isFavorite and runs the action with code 1. The menu's
 * star icon follows isFavorite and is tinted with the theme's colorOnPrimary. Static helpers show
 * or hide text views, and a map caches view lookups by id.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.b_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.AppUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;

import contactdetails.PbxContactAction;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * {@link PbxContactDetailsActivity} is responsible to represents
 * the only single contact or number of our contacts informations.
 */

public final class PbxContactDetailsActivity extends AppCompatActivity {

    public boolean isFavorite;
    public String phoneNumber;
    public Contact contact;
    public boolean isFromServer;
    /**
     * Read from the theme in onCreateOptionsMenu; stays 0 until the menu is created.
     */
    public int iconTint; // as color
    /**
     * Raw map from view id to the View found for it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public MenuItem favoriteMenuItem;
    public final b_2 textWatcher = new b_2(this, 24);

    /**
     * Rejects null, empty and the literal text "null", which is what String.valueOf yields for a
     * missing extra as onCreate uses it; "null" gives false, "Ann" gives true.
     */
    public static boolean isValidText(@Nullable String text) {
        return (text != null && !"null".equals(text) && !TextUtils.isEmpty(text));
    }

    /**
     * Sets valid text or hides the view; a null view is skipped either way. It never makes a
     * hidden view visible again.
     */
    public static void setTextOrHide(@Nullable TextView textView, @Nullable String text) {
        if (isValidText(text)) {
            if (textView != null) {
                textView.setText(text);
            }
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no effect until the menu exists, since favoriteMenuItem is null before
     * onCreateOptionsMenu; after choosing the star it reapplies the tint to whichever icon is now
     * set.
     */
    public final void updateFavoriteIcon() {
        if (isFavorite) {
            MenuItem menuItem = favoriteMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_star_filled);
            }
        } else {
            MenuItem menuItem = favoriteMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_star_outline);
            }
        }
        MenuItem menuItem = favoriteMenuItem;
        if (menuItem != null) {
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() == android.R.id.home)) finish();
        else if (item.getItemId() == R.id.actionFavorite) {
            // The flag flips before the action is queued on the executor; every item is reported
            // as handled by returning true.
            isFavorite = !isFavorite;
            Executor.ex(new PbxContactAction(this, 1));
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(@Nullable Menu menu) {
        getMenuInflater().inflate(R.menu.pbx_contact_details_menu, menu);
        // The tint is read before updateFavoriteIcon runs, because that method applies it.
        iconTint = AppUtil.getAttributeColor(this, R.attr.colorOnPrimary);
        Drawable icon = null;

        favoriteMenuItem = menu != null ? menu.findItem(R.id.actionFavorite) : null;
        updateFavoriteIcon();

        MenuItem menuItem = null;
        if (menu != null) {
            // The first item's icon is mutated before tinting so the color filter stays on this
            // drawable instance instead of on shared resource state.
            menuItem = menu.getItem(0);
        }

        if (menuItem != null) {
            icon = menuItem.getIcon();
        }
        if (icon != null) {
            icon.mutate();
        }
        if (icon != null) {
            icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // keyNumber takes priority over contactFromServer. A server contact key must carry a
        // parcel, or requireNonNull throws; with neither extra the activity finishes.
        if (getIntent().hasExtra("keyNumber")) {
            this.phoneNumber = String.valueOf(getIntent().getStringExtra("keyNumber"));
        } else if (getIntent().hasExtra("contactFromServer")) {

            Contact contact = getIntent().getParcelableExtra("contactFromServer");
            Objects.requireNonNull(contact);
            this.contact = contact;

            isFromServer = true;
        } else {
            finish();
        }

        setContentView(R.layout.activity_pbx_contact_details);
        Executor.ex(new PbxContactAction(this, 0));
    }

    @Nullable
    public final View _$_findCachedViewById(int id) {
        // Only non-null lookups are cached, so an id with no view is searched again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                this.viewCache.put(id, findViewById);
                view = findViewById;
            }
        }
        return view;
    }
}
