/*
 * Shows the "more info" entries as a list of drawer-style rows and opens the content behind an
 * entry when it is tapped. The injected presenter is handed this fragment in onCreate; when its
 * result arrives it calls showMoreInfo, which passes the list to populateList. populateList turns
 * each entry into a row, using an expandable row with child rows for expandableList entries. Its
 * click listener maps the tapped row's identifier back to an entry in moreInfoList and passes that
 * entry to openMoreInfo, which chooses what to open from the entry's type. populateList uses
 * recyclerView and context, so onCreateView and onViewCreated must have run before a result is
 * delivered.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.noelchew.utils.dialog.DialogUtils;
import com.noelchew.ui.ResourceUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.activity.WebViewWithInterstitialAdsActivity;
import com.velrobex.yunocalendar.databinding.FragmentMoreInfoBinding;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.Analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreInfoFragment extends BaseFragment2 implements MoreInfoView {

    @Inject
    MoreInfoPresenter presenter;

    /**
     * Returns the injected presenter, so the base class and this fragment work with one and the
     * same presenter instance.
     */
    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public MoreInfoPresenter getViewModel() {
        return this.presenter;
    }

    /**
     * Taken from the base class in onCreateView, so it is only usable once super.onCreateView has
     * inflated the layout.
     */
    private FragmentMoreInfoBinding binding;

    /**
     * One injected instance, set again on the recycler view on each populateList call.
     */
    @Inject
    LinearLayoutManager layoutManager;

    /**
     * Set from the host activity in onCreateView; populateList needs it to read the language
     * preference and build icons.
     */
    Context context;
    private RecyclerView recyclerView;
    /**
     * Holds the expandable extension registered on adapter, which lets expandable rows show and
     * hide their child rows.
     */
    private com.mikepenz.fastadapter.expandable.ExpandableExtension<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem>  itemAdapter;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem> adapter;
    /**
     * The last non-null list given to populateList. The click listener searches it by identifier,
     * so it must match the rows that were added.
     */
    ArrayList<MoreInfo> moreInfoList;

    IconTextView emptyIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this fragment to the presenter before any load is started, as the view that the
        // presenter reports results and errors to.
        presenter.setData(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater,container,savedInstanceState);
        // The cast only holds because getLayoutId returns the fragment_more_info layout.
        binding = (FragmentMoreInfoBinding) getBinding();
        context = getActivity();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews has to run before populateList, which uses recyclerView without checking it.
        bindViews();
    }

    private void bindViews() {
        recyclerView = binding.recyclerView;
        emptyIcon = binding.emptyIcon;
    }

    public void populateList(ArrayList<MoreInfo> list) {

        // A null list changes nothing, so the rows from an earlier call stay on screen.
        if(list != null) {
            moreInfoList = list;
            // A new adapter and extension are built on each call, so a later list replaces the
            // shown rows instead of adding to them.
            adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
            adapter.withSelectable(true);
            itemAdapter = new com.mikepenz.fastadapter.expandable.ExpandableExtension<>();

            adapter.addExtension(itemAdapter);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new com.mikepenz.itemanimators.AlphaCrossFadeAnimator());
            recyclerView.setAdapter(adapter);

            List<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem> items = new ArrayList<>();

            // The language is read once for the row titles; the click listener reads it again at
            // click time.
            String lang = LanguagePrefs.getPreferredLanguage(context);

            for(int i = 0; i < moreInfoList.size(); i++){
                // An empty type gives a plain entry. expandableList gives a parent with sub
                // entries. web, webExternal, pdf, imageUrl and resourceId give plain entries. Any
                // other type is left out of the list. Types match case-insensitively here and in
                // openMoreInfo.
                if(TextUtils.isEmpty(moreInfoList.get(i).getType())) {
                    String title = moreInfoList.get(i).getTitleText(lang);
                    String iconifyCode = moreInfoList.get(i).getIconifyCode();
                    IconDrawable drawable;
                    try{
                        drawable = new IconDrawable(context, iconifyCode);
                    } catch (Exception e){
                        // Fall back to the MDI information outline icon when the icon code is not supported.
                        drawable = new IconDrawable(context, MaterialCommunityIcons.mdi_information_outline);
                    }
                    // The entry's int identifier becomes the row identifier. The click listener
                    // casts it back to int to find the entry, so identifiers must be unique across
                    // all entries and their child entries.
                    PrimaryDrawerItem item = new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                            .withIdentifier((long) moreInfoList.get(i).getIdentifier())
                            .withIcon(drawable.actionBarSize().colorRes(R.color.button_blue_grey))
                            .withName(title)
                            .withSelectable(false);
                    items.add(item);
                } else if(moreInfoList.get(i).getType().equalsIgnoreCase("expandableList")) {

                    ArrayList<MoreInfo> list1 = moreInfoList.get(i).getList();
                    List<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem> items1 = new ArrayList<>();

                    for (MoreInfo subInfo : list1) {
                        String title1 = subInfo.getTitleText(lang);
                        String iconifyCode1 = subInfo.getIconifyCode();

                        IconDrawable subDrawable;
                        try{
                            subDrawable = new IconDrawable(context, iconifyCode1);
                        } catch (Exception e){
                            // Fall back to the MDI information outline icon when the icon code is not supported.
                            subDrawable = new IconDrawable(context, MaterialCommunityIcons.mdi_information_outline);
                        }

                        PrimaryDrawerItem subItem = new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                                .withIdentifier((long) subInfo.getIdentifier())
                                .withIcon(subDrawable.actionBarSize().colorRes(R.color.button_blue_grey))
                                .withName(title1)
                                .withSelectable(false);
                        items1.add(subItem);
                    }

                    // The parent entry is built after its children so they can be attached with
                    // withSubItems(items1).
                    String title1 = moreInfoList.get(i).getTitleText(lang);
                    String iconifyCode1 = moreInfoList.get(i).getIconifyCode();
                    IconDrawable drawable1;
                    try{
                        drawable1 = new IconDrawable(context, iconifyCode1);
                    } catch (Exception e){
                        // Fall back to the MDI information outline icon when the icon code is not supported.
                        drawable1 = new IconDrawable(context, MaterialCommunityIcons.mdi_information_outline);
                    }
                    // The expandable row gets its identifier like the plain rows, so the adapter's
                    // click listener also reaches it and handles the arrow and the scroll.
                    com.mikepenz.materialdrawer.model.ExpandableDrawerItem item1 = new com.mikepenz.materialdrawer.model.ExpandableDrawerItem()
                            .withIcon(drawable1.actionBarSize().colorRes(R.color.button_blue_grey))
                            .withName(title1)
                            .withIdentifier((long) moreInfoList.get(i).getIdentifier())
                            .withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
                                @Override
                                public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                                    // Scroll to the end so that the expanded view is shown fully.
                                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount()-1);
                                    // Returning false leaves the click unconsumed.
                                    return false;
                                }
                            })
                            .withSelectable(false);
                    ((com.mikepenz.materialdrawer.model.ExpandableDrawerItem) item1).withSubItems(items1);
                    items.add(item1);
                } else if(moreInfoList.get(i).getType().equalsIgnoreCase("web")
                        || moreInfoList.get(i).getType().equalsIgnoreCase("webExternal")
                        || moreInfoList.get(i).getType().equalsIgnoreCase("pdf")
                        || moreInfoList.get(i).getType().equalsIgnoreCase("imageUrl")
                        || moreInfoList.get(i).getType().equalsIgnoreCase("resourceId")) {
                    String title = moreInfoList.get(i).getTitleText(lang);
                    String iconifyCode = moreInfoList.get(i).getIconifyCode();
                    IconDrawable drawable;
                    try{
                        drawable = new IconDrawable(context, iconifyCode);
                    } catch (Exception e){
                        // Fall back to the MDI information outline icon when the icon code is not supported.
                        drawable = new IconDrawable(context, MaterialCommunityIcons.mdi_information_outline);
                    }
                    PrimaryDrawerItem item = new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                            .withIdentifier((long) moreInfoList.get(i).getIdentifier())
                            .withIcon(drawable.actionBarSize().colorRes(R.color.button_blue_grey))
                            .withName(title)
                            .withSelectable(false);
                    items.add(item);
                }
            }

            // Set before the rows are added. Every row, including child rows, is routed through
            // this one listener.
            adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem>(){
                @Override
                public boolean onClick(View view, com.mikepenz.fastadapter.IAdapter<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem> clickedAdapter, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem, int position) {
                    long identifier = drawerItem.getIdentifier();
                    String lang = LanguagePrefs.getPreferredLanguage(context);

                    // Look up the clicked item among the top level items and the sub items of expandable lists.
                    for(int j = 0; j < moreInfoList.size(); j++){
                        // A top-level match wins and ends the search. Example: if entry 0 has
                        // identifier 3 and a child of entry 1 also has identifier 3, tapping that
                        // child opens entry 0.
                        if(((int) identifier) == moreInfoList.get(j).getIdentifier()) {
                            // An entry with an empty type still goes to openMoreInfo, which then
                            // shows the not-available message.
                            if(TextUtils.isEmpty(moreInfoList.get(j).getType())) {
                                openMoreInfo(getActivity(),moreInfoList.get(j),lang);
                            } else if(moreInfoList.get(j).getType().equalsIgnoreCase("expandableList")) {
                                // The arrow is turned to 180 degrees when the row reports itself
                                // as expanded and back to 0 otherwise; rows without child rows are
                                // left alone.
                                if(drawerItem.getSubItems() != null){
                                    if(drawerItem.isExpanded()){
                                        View arrow = view.findViewById(R.id.material_drawer_arrow);
                                        ViewCompat.animate(arrow).rotation(180).start();
                                    } else {
                                        View arrow = view.findViewById(R.id.material_drawer_arrow);
                                        ViewCompat.animate(arrow).rotation(0).start();
                                    }
                                }
                                // Scroll to the end so that the expanded view is shown fully.
                                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount()-1);
                            } else {
                                openMoreInfo(getActivity(), moreInfoList.get(j),lang);
                            }
                            break;
                        }

                        // The children of an expandableList entry are searched only after that
                        // entry's own identifier has failed to match.
                        if(!TextUtils.isEmpty(moreInfoList.get(j).getType())
                                && moreInfoList.get(j).getType().equalsIgnoreCase("expandableList")) {
                            for(int y = 0; y < moreInfoList.get(j).getList().size(); y++){
                                if(((int) identifier)  == moreInfoList.get(j).getList().get(y).getIdentifier()){
                                    openMoreInfo(getActivity(), moreInfoList.get(j).getList().get(y),lang);
                                    // This break leaves only the inner loop, so later top-level
                                    // entries are still checked. Example: a child with identifier
                                    // 5 under entry 0 and a top-level entry 2 with identifier 5
                                    // are both opened by one tap.
                                    break;
                                }
                            }
                        }
                    }
                    // Returning false leaves the click unconsumed.
                    return false;
                }
            });
            adapter.add(items);
        }

    }

    /* i.e. When Click on MoreInfo */
    public static void openMoreInfo(Activity activity, MoreInfo moreInfo, String lang){
        // The title is used only in the not-available dialog. It is chosen by substring, checking
        // ms, then zh, then fr; for example "zh-HK" picks the Chinese title, and any other
        // language gets the English one.
        String title;
        if(lang.contains("ms")){
            title = moreInfo.getTitleMs();
        } else if(lang.contains("zh")){
            title = moreInfo.getTitleZh();
        } else if(lang.contains("fr")){
            title = moreInfo.getTitleFr();
        } else {
            title = moreInfo.getTitleEn();
        }
        // The event always carries the English title, so one entry is logged under the same label
        // whatever the user's language.
        Analytics.trackEvent(
                activity,
                "Drawer More Info Pressed",
                moreInfo.getTitleEn()
        );

        // A non-empty type that matches none of the branches below, such as expandableList, opens
        // nothing and shows no message.
        if(!TextUtils.isEmpty(moreInfo.getType())) {
            // The link is handed to any installed app that can view it; if none can, the
            // not-available message is shown. webExternal is handled the same way.
            if(moreInfo.getType().equalsIgnoreCase("pdf")){
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(moreInfo.getLink()));
                try {
                    activity.startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(activity,title,activity.getString(R.string.more_info_not_available_message));
                }
            } else if (moreInfo.getType().equalsIgnoreCase("resourceId")){
                // The link is taken as the name of a drawable resource and resolved to its id
                // before the full screen image is opened.
                int drawableId = ResourceUtils.getDrawableId(activity, moreInfo.getLink());
                FullScreenImageActivity.startFromResource(activity, drawableId);
            } else if (moreInfo.getType().equalsIgnoreCase("imageUrl")){
                // The link is taken as the image's URL.
                FullScreenImageActivity.startFromUrl(activity, moreInfo.getLink());
            } else if (moreInfo.getType().equalsIgnoreCase("web")){
                // The link is opened inside the app's own web view screen.
                WebViewWithInterstitialAdsActivity.start(activity,moreInfo.getLink());
            } else if (moreInfo.getType().equalsIgnoreCase("webExternal")){
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(moreInfo.getLink()));
                try {
                    activity.startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessage(activity,title,activity.getString(R.string.more_info_not_available_message));
                }
            }
        } else {
            DialogUtils.showMessage(activity,title,activity.getString(R.string.more_info_not_available_message));
        }
    }

    @Override
    public void showMoreInfo(ArrayList<MoreInfo> list) {
        // Called by the presenter with a non-null list, which may be empty.
        populateList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_info;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }
}
