/*
 * Hosts the call log screen as a ViewPager of CallLogListFragment pages under two tab headers
 * labelled all and missed. onCreate reads the chat feature flag, and onCreateView uses it to build
 * either both pages (list types 0 and 1) or only the first, hiding the tab switch in the
 * single-page case. Tab clicks and page swipes both end in onPageSelected, which keeps the tab
 * highlight and the menu items in step with the current page. The clear-calls menu action asks for
 * confirmation first.
 */
package calllog;

import app.settings.FeatureFlags;

import app.dashboard.DashboardActivity;

import pager.DashboardPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nurutalk.app.R;
import dialogs.DialogFactory;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

import permission.DialogClickListener;

public class CallLogControllerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public static final int DEFAULT_TAB;
    /**
     * Index of the page last reported by onPageSelected; starts at 0, matching the tab highlighted
     * in onCreateView.
     */
    public int selectedPage;
    /**
     * Copied from FeatureFlags in onCreate, which runs before onCreateView reads it.
     */
    public boolean chatEnabled;
    public View chatSwitchContainer;
    public DashboardPagerAdapter pagerAdapter;
    public TextView imTab;
    public LockableViewPager viewPager;
    public View smsContainer;
    public TextView smsTab;
    public View imContainer;

    /**
     * Menu item visibility is updated only while this is non-null.
     */
    public Menu menu;

    static {
        DEFAULT_TAB = 0;
    }

    public CallLogControllerFragment() {
        this.selectedPage = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.chatEnabled = FeatureFlags.chatEnabled;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_call_log, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_log_list_controller_fragment, container, false);
        this.imTab = view.findViewById(R.id.tvIM);
        this.smsTab = view.findViewById(R.id.tvSMS);
        this.imContainer = view.findViewById(R.id.imContainer);
        this.smsContainer = view.findViewById(R.id.smsContainer);
        this.chatSwitchContainer = view.findViewById(R.id.chatSwitchController);
        this.viewPager = view.findViewById(R.id.chatListViewPager);
        this.imTab.setText(getString(R.string.all));
        this.smsTab.setText(getString(R.string.missed));
        // Swiping stays allowed, so pages can change without tab clicks.
        this.viewPager.setSwipeLocked(false);
        this.pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager());
        if (this.chatEnabled) {
            this.pagerAdapter.addFragment(CallLogListFragment.newInstance(0));
            this.pagerAdapter.addFragment(CallLogListFragment.newInstance(1));
        } else {
            this.pagerAdapter.addFragment(CallLogListFragment.newInstance(0));
        }
        // The offscreen limit equals the page count, so with two pages the other list stays
        // created while off screen.
        this.viewPager.setOffscreenPageLimit(this.chatEnabled ? 2 : 1);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this);
        if (!this.chatEnabled) {
            this.chatSwitchContainer.setVisibility(View.GONE);
        }
        // The first tab starts highlighted because the pager opens on page 0.
        this.imContainer.setSelected(true);
        this.imContainer.setOnClickListener(new TabClickListener(this, 0));
        this.smsContainer.setOnClickListener(new TabClickListener(this, 1));
        // Without this the fragment's onCreateOptionsMenu is not called, so the clear-calls item
        // would not appear.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionClearCalls) {
            AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(requireContext());
            dialogBuilder.setTitle(getString(R.string.clearCallLog));
            dialogBuilder.setMessage(getString(R.string.areYouSureToClearAllCalls));
            // The action only opens a confirmation dialog; the yes button's work is left to
            // DialogClickListener with this fragment and 17.
            dialogBuilder.setPositiveButton(R.string.yes, new DialogClickListener(this, 17));
            dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogClickListener(21));
            dialogBuilder.create().show();
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Page 0 highlights the first tab and any other position highlights the second.
        this.selectedPage = position;
        if (position == 0) {
            boolean isActive = DashboardActivity.isActive;
            this.imContainer.setSelected(true);
            this.smsContainer.setSelected(false);
        } else {
            boolean isActive = DashboardActivity.isActive;
            this.imContainer.setSelected(false);
            this.smsContainer.setSelected(true);
        }
        if (this.menu != null) {
            Menu menu = this.menu;
            this.menu = menu;
            // Page 0 shows the broadcast item per its flag plus single chat and new group; other
            // pages hide those three and show send SMS per its flag.
            if (this.selectedPage == 0) {
                menu.findItem(R.id.action_broadcast_message).setVisible(FeatureFlags.broadcastMessageEnabled);
                menu.findItem(R.id.action_send_sms).setVisible(false);
                menu.findItem(R.id.action_single_chat).setVisible(true);
                menu.findItem(R.id.action_new_group).setVisible(true);
            } else {
                menu.findItem(R.id.action_broadcast_message).setVisible(false);
                menu.findItem(R.id.action_send_sms).setVisible(FeatureFlags.sendSmsEnabled);
                menu.findItem(R.id.action_single_chat).setVisible(false);
                menu.findItem(R.id.action_new_group).setVisible(false);
            }
        }
    }
}
