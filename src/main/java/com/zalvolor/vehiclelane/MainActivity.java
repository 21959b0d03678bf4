/*
 * Hosts a two-tab bottom bar that swaps fragments in one content container. Each tab click maps a
 * letter to an index for setTabSelection. That method resets both tab colours, clears any back
 * stack left by switchContent, and recovers the tab fragments by tag. It then hides both fragments
 * and adds or shows only the chosen one. switchContent replaces the container's content with
 * another fragment on the back stack, so a later tab selection must pop that entry first.
 */
package com.zalvolor.vehiclelane;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zalvolor.vehiclelane.ui.main.IndexFragment;
import com.zalvolor.vehiclelane.ui.main.MyVehicleLaneFragment;

public class MainActivity extends Activity {

    private FragmentManager fragmentManager;
    private LinearLayout indexLl;
    private LinearLayout myVehicleLaneLl;

    private IndexFragment indexFragment;
    private MyVehicleLaneFragment vehicleLaneFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        fragmentManager = getFragmentManager();
        indexLl = (LinearLayout) findViewById(R.id.main_index_ll);
        myVehicleLaneLl = (LinearLayout) findViewById(R.id.main_myvehiclelane_ll);
        indexLl.setOnClickListener(new MenuOnClickListener('I'));
        myVehicleLaneLl.setOnClickListener(new MenuOnClickListener('M'));
        setTabSelection(0);
    }

    private void setTabSelection(int index) {
        indexLl.setBackgroundColor(this.getResources().getColor(R.color.main_bottom_tab_nor));
        myVehicleLaneLl.setBackgroundColor(this.getResources().getColor(R.color.main_bottom_tab_nor));
        // 先退出switchContent切换的内容，再取回已有的tab fragment（含重建时系统恢复的），不再重复添加
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The inclusive pop with a null name above removes every back-stack entry. This undoes
        // switchContent's replace, so the tab fragments return to the container and these tag
        // lookups can find them.
        indexFragment = (IndexFragment) fragmentManager.findFragmentByTag("index");
        vehicleLaneFragment = (MyVehicleLaneFragment) fragmentManager.findFragmentByTag("vehicleLane");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有需要隐藏的fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 选中首页tab时，改变该tab的背景颜色
                indexLl.setBackgroundColor(this.getResources().getColor(R.color.main_bottom_tab_press));
                // Only the first visit creates the fragment, tagged so later calls find and reuse
                // it instead of adding a second copy.
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.main_content_fl, indexFragment, "index");
                } else {
                    transaction.show(indexFragment);
                }
                break;
            case 1:
                myVehicleLaneLl.setBackgroundColor(this.getResources().getColor(R.color.main_bottom_tab_press));
                if (vehicleLaneFragment == null) {
                    vehicleLaneFragment = new MyVehicleLaneFragment();
                    transaction.add(R.id.main_content_fl, vehicleLaneFragment, "vehicleLane");
                } else {
                    transaction.show(vehicleLaneFragment);
                }
                break;
            // An unknown index leaves both tabs in the normal colour and every tab fragment
            // hidden.
            default:
                break;
        }
        // Allowing state loss lets a tab switch commit even after the activity has saved its
        // state, though that change is then not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (vehicleLaneFragment != null) {
            transaction.hide(vehicleLaneFragment);
        }
    }

    /**
     * 用于其他fragment的切换
     *
     * @param toFragment
     */
    public void switchContent(Fragment toFragment) {
        // The fields are cleared because the replace below removes the tab fragments from the
        // container; setTabSelection looks them up again by tag after popping.
        indexFragment = null;
        vehicleLaneFragment = null;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_content_fl, toFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    class MenuOnClickListener implements View.OnClickListener {

        char type;

        MenuOnClickListener(char type) {
            this.type = type;
        }

        public void onClick(View view) {
            switch (type) {
                case 'I':
                    // 当点击了首页tab时，选中第1个tab
                    setTabSelection(0);
                    break;

                case 'M':
                    // 当点击了我的车道tab时，选中第2个tab
                    setTabSelection(1);
                    break;
            }
        }
    }
}
