/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * package's layouts, and answers the reverse lookups the binding framework asks of a mapper. A
 * static table first maps each R.layout id to a dense local constant from 1 to 43. getDataBinder
 * switches on that constant, checks the root view's tag against the one string expected for that
 * layout, and constructs the binding class. getLayoutId goes the other way, from tag string to
 * resource id, through a second table, and convertBrIdToString maps binding-variable ids to their
 * names. All tables are filled once in static initializers and only read afterwards, and
 * collectDependencies names five further mappers from other packages.
 */
package com.zenmeno.cicp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.databinding.ActivityAboutBindingImpl;
import com.zenmeno.cicp.databinding.ActivityAddAddressBindingImpl;
import com.zenmeno.cicp.databinding.ActivityAddressListBindingImpl;
import com.zenmeno.cicp.databinding.ActivityCleanAccountBindingImpl;
import com.zenmeno.cicp.databinding.ActivityCommunityBindingImpl;
import com.zenmeno.cicp.databinding.ActivityFeedbackBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMainBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMainMessageBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMainWebviewBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMessageBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMineBindingImpl;
import com.zenmeno.cicp.databinding.ActivityMineDetailBindingImpl;
import com.zenmeno.cicp.databinding.ActivityScanQrcodeBindingImpl;
import com.zenmeno.cicp.databinding.ActivityScanQrcodeLoginBindingImpl;
import com.zenmeno.cicp.databinding.ActivitySelectLanguageBindingImpl;
import com.zenmeno.cicp.databinding.ActivitySelectProvinceBindingImpl;
import com.zenmeno.cicp.databinding.ActivitySettingBindingImpl;
import com.zenmeno.cicp.databinding.ActivityTaskListBindingImpl;
import com.zenmeno.cicp.databinding.ActivityVinScannerBindingImpl;
import com.zenmeno.cicp.databinding.DialogBindPhoneBindingImpl;
import com.zenmeno.cicp.databinding.DialogNoticeBindingImpl;
import com.zenmeno.cicp.databinding.DialogPermissionBindingImpl;
import com.zenmeno.cicp.databinding.DialogShareBindingImpl;
import com.zenmeno.cicp.databinding.DialogSignBindingImpl;
import com.zenmeno.cicp.databinding.DialogToLoginBindingImpl;
import com.zenmeno.cicp.databinding.DialogUploadBindingImpl;
import com.zenmeno.cicp.databinding.FragmentWebviewBindingImpl;
import com.zenmeno.cicp.databinding.ItemAddressBindingImpl;
import com.zenmeno.cicp.databinding.ItemAnnouncementBindingImpl;
import com.zenmeno.cicp.databinding.ItemBottomMenuBindingImpl;
import com.zenmeno.cicp.databinding.ItemBusinessBindingImpl;
import com.zenmeno.cicp.databinding.ItemCustomBindingImpl;
import com.zenmeno.cicp.databinding.ItemMineBindingImpl;
import com.zenmeno.cicp.databinding.ItemMineMenuBindingImpl;
import com.zenmeno.cicp.databinding.ItemMineServiceBindingImpl;
import com.zenmeno.cicp.databinding.ItemOrderBindingImpl;
import com.zenmeno.cicp.databinding.ItemSelectLanguageBindingImpl;
import com.zenmeno.cicp.databinding.ItemTaskBindingImpl;
import com.zenmeno.cicp.databinding.ItemTaskListBindingImpl;
import com.zenmeno.cicp.databinding.MultiDeviceActivityBindingImpl;
import com.zenmeno.cicp.databinding.MultiDeviceItemBindingImpl;
import com.zenmeno.cicp.databinding.RecommendManageActivityBindingImpl;
import com.zenmeno.cicp.databinding.YxPopupFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout resource ids, which are large and sparse, to the small local constants below, so
   * the switch in getDataBinder can work on a dense range. The initial capacity of 43 equals the
   * number of entries put in the static block. A key that was never put comes back from get as 0,
   * and every method here relies on that default.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A
   * result of 0 therefore always means "not a layout of this package". Each constant must stay
   * unique and must have a matching case in getDataBinder, or a known layout would fall through to
   * null.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 2;

  private static final int LAYOUT_ACTIVITYADDRESSLIST = 3;

  private static final int LAYOUT_ACTIVITYCLEANACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMAINMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYMAINWEBVIEW = 9;

  private static final int LAYOUT_ACTIVITYMESSAGE = 10;

  private static final int LAYOUT_ACTIVITYMINE = 11;

  private static final int LAYOUT_ACTIVITYMINEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 13;

  private static final int LAYOUT_ACTIVITYSCANQRCODELOGIN = 14;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 15;

  private static final int LAYOUT_ACTIVITYSELECTPROVINCE = 16;

  private static final int LAYOUT_ACTIVITYSETTING = 17;

  private static final int LAYOUT_ACTIVITYTASKLIST = 18;

  private static final int LAYOUT_ACTIVITYVINSCANNER = 19;

  /**
   * The dialog layouts continue the same numbering directly after the activity layouts, so the
   * values stay contiguous from 1 to 43 with no gaps or repeats.
   */
  private static final int LAYOUT_DIALOGBINDPHONE = 20;

  private static final int LAYOUT_DIALOGNOTICE = 21;

  private static final int LAYOUT_DIALOGPERMISSION = 22;

  private static final int LAYOUT_DIALOGSHARE = 23;

  private static final int LAYOUT_DIALOGSIGN = 24;

  private static final int LAYOUT_DIALOGTOLOGIN = 25;

  private static final int LAYOUT_DIALOGUPLOAD = 26;

  /**
   * The fragment and item layouts keep counting up from the dialog block. Their order here only
   * fixes their local numbers and has no other effect.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 27;

  private static final int LAYOUT_ITEMADDRESS = 28;

  private static final int LAYOUT_ITEMANNOUNCEMENT = 29;

  private static final int LAYOUT_ITEMBOTTOMMENU = 30;

  private static final int LAYOUT_ITEMBUSINESS = 31;

  private static final int LAYOUT_ITEMCUSTOM = 32;

  private static final int LAYOUT_ITEMMINE = 33;

  private static final int LAYOUT_ITEMMINEMENU = 34;

  private static final int LAYOUT_ITEMMINESERVICE = 35;

  private static final int LAYOUT_ITEMORDER = 36;

  private static final int LAYOUT_ITEMSELECTLANGUAGE = 37;

  private static final int LAYOUT_ITEMTASK = 38;

  private static final int LAYOUT_ITEMTASKLIST = 39;

  private static final int LAYOUT_MULTIDEVICEACTIVITY = 40;

  private static final int LAYOUT_MULTIDEVICEITEM = 41;

  private static final int LAYOUT_RECOMMENDMANAGEACTIVITY = 42;

  /**
   * 43 is the highest constant and also the count of layouts, matching the capacities given to
   * both lookup tables.
   */
  private static final int LAYOUT_YXPOPUPFRAGMENT = 43;

  static {
    // Runs once when the class is initialized, before any method can read the table. Adding a
    // layout needs four matching edits: a constant, a put here, a case in getDataBinder, and a tag
    // entry in InnerLayoutIdLookup. Putting the same resource id twice would keep only the later
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_account, LAYOUT_ACTIVITYCLEANACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_message, LAYOUT_ACTIVITYMAINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_webview, LAYOUT_ACTIVITYMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_detail, LAYOUT_ACTIVITYMINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode_login, LAYOUT_ACTIVITYSCANQRCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_province, LAYOUT_ACTIVITYSELECTPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vin_scanner, LAYOUT_ACTIVITYVINSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_phone, LAYOUT_DIALOGBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice, LAYOUT_DIALOGNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_login, LAYOUT_DIALOGTOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload, LAYOUT_DIALOGUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement, LAYOUT_ITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_business, LAYOUT_ITEMBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom, LAYOUT_ITEMCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_menu, LAYOUT_ITEMMINEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_service, LAYOUT_ITEMMINESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_language, LAYOUT_ITEMSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_list, LAYOUT_ITEMTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_device_activity, LAYOUT_MULTIDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_device_item, LAYOUT_MULTIDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_manage_activity, LAYOUT_RECOMMENDMANAGEACTIVITY);
    // Final entry. After this block the table is only read, never written.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_popup_fragment, LAYOUT_YXPOPUPFRAGMENT);
  }

  /**
   * Gets its result in three steps: the resource id is turned into a local constant, the view's
   * tag is checked, and the binding is built. For example, R.layout.item_order gives 36, the tag
   * must equal "layout/item_order_0", and an ItemOrderBindingImpl is returned. A resource id this
   * package does not know gives null rather than an exception. A known id with a missing tag, or
   * with a tag that differs in any character, throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this is 0, which the check below treats as "not ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is at least 1, so this test is true exactly for the 43 known layouts. For
    // anything else the method skips straight to the final null without ever touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours. An unrelated view with
      // no tag, paired with a foreign layout id, therefore never reaches this point and never
      // throws.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding. This fails
      // hard with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to the single string for its layout. The string is the receiver
      // of equals, so a tag of any type is accepted here: a non-String tag simply fails to match
      // and leads to the IllegalArgumentException.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_about maps to 1, and only the tag
        // "layout/activity_about_0" produces an ActivityAboutBindingImpl.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throws rather than returning null when the layout is known but the tag does not match.
          // The received tag goes into the message so the mismatch can be seen in the exception.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_add_address_0".equals(tag)) {
            return new ActivityAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            return new ActivityAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANACCOUNT: {
          if ("layout/activity_clean_account_0".equals(tag)) {
            return new ActivityCleanAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITY: {
          if ("layout/activity_community_0".equals(tag)) {
            return new ActivityCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINMESSAGE: {
          if ("layout/activity_main_message_0".equals(tag)) {
            return new ActivityMainMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINWEBVIEW: {
          if ("layout/activity_main_webview_0".equals(tag)) {
            return new ActivityMainWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEDETAIL: {
          if ("layout/activity_mine_detail_0".equals(tag)) {
            return new ActivityMineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANQRCODE: {
          if ("layout/activity_scan_qrcode_0".equals(tag)) {
            return new ActivityScanQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANQRCODELOGIN: {
          if ("layout/activity_scan_qrcode_login_0".equals(tag)) {
            return new ActivityScanQrcodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qrcode_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPROVINCE: {
          if ("layout/activity_select_province_0".equals(tag)) {
            return new ActivitySelectProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_province is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVINSCANNER: {
          if ("layout/activity_vin_scanner_0".equals(tag)) {
            return new ActivityVinScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vin_scanner is invalid. Received: " + tag);
        }
        // The first dialog case. It follows the same pattern as the activity cases: an exact tag
        // match builds the binding, and any other tag throws.
        case  LAYOUT_DIALOGBINDPHONE: {
          if ("layout/dialog_bind_phone_0".equals(tag)) {
            return new DialogBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICE: {
          if ("layout/dialog_notice_0".equals(tag)) {
            return new DialogNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGN: {
          if ("layout/dialog_sign_0".equals(tag)) {
            return new DialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOLOGIN: {
          if ("layout/dialog_to_login_0".equals(tag)) {
            return new DialogToLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOAD: {
          if ("layout/dialog_upload_0".equals(tag)) {
            return new DialogUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // The item layouts follow the same pattern as the other cases.
        case  LAYOUT_ITEMADDRESS: {
          if ("layout/item_address_0".equals(tag)) {
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUNCEMENT: {
          if ("layout/item_announcement_0".equals(tag)) {
            return new ItemAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMMENU: {
          if ("layout/item_bottom_menu_0".equals(tag)) {
            return new ItemBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSINESS: {
          if ("layout/item_business_0".equals(tag)) {
            return new ItemBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOM: {
          if ("layout/item_custom_0".equals(tag)) {
            return new ItemCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEMENU: {
          if ("layout/item_mine_menu_0".equals(tag)) {
            return new ItemMineMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINESERVICE: {
          if ("layout/item_mine_service_0".equals(tag)) {
            return new ItemMineServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTLANGUAGE: {
          if ("layout/item_select_language_0".equals(tag)) {
            return new ItemSelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKLIST: {
          if ("layout/item_task_list_0".equals(tag)) {
            return new ItemTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIDEVICEACTIVITY: {
          if ("layout/multi_device_activity_0".equals(tag)) {
            return new MultiDeviceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_device_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIDEVICEITEM: {
          if ("layout/multi_device_item_0".equals(tag)) {
            return new MultiDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDMANAGEACTIVITY: {
          if ("layout/recommend_manage_activity_0".equals(tag)) {
            return new RecommendManageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_manage_activity is invalid. Received: " + tag);
        }
        // Last case, for constant 43. Each case above either returns or throws, so none of them
        // falls through into the next.
        case  LAYOUT_YXPOPUPFRAGMENT: {
          if ("layout/yx_popup_fragment_0".equals(tag)) {
            return new YxPopupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_popup_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown. After a successful lookup, every case either
    // returns a binding or throws.
    return null;
  }

  /**
   * Overload for layouts whose root is a group of several views. A null or empty array gives null.
   * Otherwise only views[0] is inspected: its tag must be non-null for a known layout, or a
   * RuntimeException is thrown. The switch below holds no cases, so every call that passes the tag
   * check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is checked before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels. Any constant that reaches it falls through to the null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a view tag back to its R.layout resource id. A null tag, or a tag not in the table, gives
   * 0. For example, "layout/dialog_share_0" returns R.layout.dialog_share, while
   * "layout/dialog_share_1" returns 0 because only exact keys match.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null. HashMap would also return null for a null key, and this keeps the
    // result at 0 in either case.
    if (tag == null) {
      return 0;
    }
    // The value is held as an Integer and checked before unboxing. Unboxing a missing key's null
    // directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. The ids 0 to 9 give names, for
   * example 9 gives "viewModel" and 4 gives "item". Any other id returns null, because
   * SparseArray.get has no default value here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list, with new mapper instances, on every call. Nothing is cached, and callers
   * receive a list they may change without affecting later calls. The list holds five entries:
   * first the androidx base-adapters mapper, then four from other packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the number of add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenlaza.webview.DataBinderMapperImpl());
    result.add(new com.fenlaza.base.DataBinderMapperImpl());
    result.add(new com.fenlaza.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding-variable names. Its table is built by the static block when the
   * class is first initialized, which is no later than the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the contiguous ids 0 to 9, so a capacity of 10 holds them without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all", listed first with the other variable names following in alphabetical
      // order from id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "business");
      sKeys.put(2, "click");
      sKeys.put(3, "customer");
      sKeys.put(4, "item");
      sKeys.put(5, "name");
      sKeys.put(6, "onClick");
      sKeys.put(7, "orderType");
      sKeys.put(8, "user");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Holder class for the reverse tag table used by getLayoutId. It is built on first use, like
   * InnerBrLookup. Each key must match, character for character, the string compared in the
   * corresponding case of getDataBinder, and each value must be a key of
   * INTERNAL_LAYOUT_ID_LOOKUP, or the two directions of lookup disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 43 entries, one per layout. A repeated key in the puts below would silently replace the
     * earlier value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // The keys follow the pattern "layout/" plus the layout name plus "_0", the same strings
      // getDataBinder expects as view tags.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_address_0", R.layout.activity_add_address);
      sKeys.put("layout/activity_address_list_0", R.layout.activity_address_list);
      sKeys.put("layout/activity_clean_account_0", R.layout.activity_clean_account);
      sKeys.put("layout/activity_community_0", R.layout.activity_community);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_message_0", R.layout.activity_main_message);
      sKeys.put("layout/activity_main_webview_0", R.layout.activity_main_webview);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_mine_detail_0", R.layout.activity_mine_detail);
      sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_scan_qrcode_login_0", R.layout.activity_scan_qrcode_login);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_select_province_0", R.layout.activity_select_province);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_task_list_0", R.layout.activity_task_list);
      sKeys.put("layout/activity_vin_scanner_0", R.layout.activity_vin_scanner);
      sKeys.put("layout/dialog_bind_phone_0", R.layout.dialog_bind_phone);
      sKeys.put("layout/dialog_notice_0", R.layout.dialog_notice);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_sign_0", R.layout.dialog_sign);
      sKeys.put("layout/dialog_to_login_0", R.layout.dialog_to_login);
      sKeys.put("layout/dialog_upload_0", R.layout.dialog_upload);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_announcement_0", R.layout.item_announcement);
      sKeys.put("layout/item_bottom_menu_0", R.layout.item_bottom_menu);
      sKeys.put("layout/item_business_0", R.layout.item_business);
      sKeys.put("layout/item_custom_0", R.layout.item_custom);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_mine_menu_0", R.layout.item_mine_menu);
      sKeys.put("layout/item_mine_service_0", R.layout.item_mine_service);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_select_language_0", R.layout.item_select_language);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      sKeys.put("layout/item_task_list_0", R.layout.item_task_list);
      sKeys.put("layout/multi_device_activity_0", R.layout.multi_device_activity);
      sKeys.put("layout/multi_device_item_0", R.layout.multi_device_item);
      sKeys.put("layout/recommend_manage_activity_0", R.layout.recommend_manage_activity);
      // Last of the 43 tag entries. It pairs with constant 43 and with the final case in
      // getDataBinder.
      sKeys.put("layout/yx_popup_fragment_0", R.layout.yx_popup_fragment);
    }
  }
}
