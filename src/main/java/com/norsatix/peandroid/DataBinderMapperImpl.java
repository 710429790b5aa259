/*
 * Maps Android layout resources to the ViewDataBinding classes that bind them, acting as a
 * DataBinderMapper for the androidx data binding runtime. A static table turns each R.layout id
 * into a dense internal id from 1 to 153. getDataBinder splits those ids into blocks of fifty and
 * hands each block to one of four private helpers. Each helper compares the root view's tag with
 * the tag strings that layout can carry and constructs the matching binding class. getLayoutId
 * maps a tag string back to its R.layout id, and convertBrIdToString maps a binding variable id to
 * its name; static initializers fill all of these tables, which are only read afterwards, and
 * collectDependencies names two further mappers.
 */
package com.norsatix.peandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pe.solrovan.ResidentItemBindingImpl;
import pe.solrovan.ResidentSummaryBindingImpl;
import pe.solrovan.ChangePasswordBinding;
import pe.prinotix.MedicationOrderItemBindingImpl;
import pe.prinotix.PatientChartBinding2;
import pe.prinotix.VitalBinding;
import pe.prinotix.NoticeBannerBinding;
import pe.prinotix.AlertListActivityBinding;
import pe.prinotix.OrderItemBinding;
import pe.prinotix.PatientOrdersListFragmentBinding;
import pe.prinotix.PatientChartSummaryBinding;
import pe.prinotix.PatientListAltBindingImpl;
import pe.prinotix.OrderInfoBindingImpl;
import pe.prinotix.RadiologyReportDetailBindingImpl;
import pe.prinotix.ProgressNoteSectionBinding2;
import pe.prinotix.OrderItemBinding2;
import pe.prinotix.ResidentResultsBinding;
import pe.prinotix.ListItemNoteBinding;
import pe.prinotix.ListItemOrderBinding;
import pe.prinotix.FragmentReviewOrderListBindingImpl;
import pe.prinotix.ReviewPatientListBinding2;
import pe.prinotix.ReviewSignBinding2;
import pe.prinotix.NotesTabBindingImpl;
import pe.prinotix.RightIconTextBindingImpl;
import pe.prinotix.PharmacyListBindingImpl;
import pe.prinotix.OrdersListBinding;
import pe.prinotix.SelectableOptionBinding;
import pe.prinotix.LanmeTroFilterBinding;
import pe.prinotix.ProgressNoteDetailBinding;
import pe.prinotix.MedicationOrderBinding;
import pe.prinotix.LanmeTroScreenBinding;
import pe.prinotix.OrderHistoryBindingImpl;
import pe.prinotix.OrderItemBindingImpl;
import pe.prinotix.SignUpdateBindingImpl;
import pe.prinotix.OrderAlertDetailBindingImpl;
import pe.prinotix.OrderActionItemBinding;
import pe.prinotix.UpdateOrderDetailBinding2;
import pe.prinotix.OrderDetailPagerBindingImpl;
import pe.prinotix.OrderActionDetailBinding;
import pe.prinotix.UpdateOrderListBinding2;
import pe.prinotix.OrderDetailTabBindingImpl;
import pe.prinotix.OrdersTabBindingImpl;
import pe.prinotix.VitalHistoryListBinding;
import pe.lanmetro.LanmeTroFragmentBinding2;
import pe.ixronor.FeedbackFragmentBindingImpl;
import pe.ixronor.PatientMedicationsBinding;
import pe.ixronor.DiagnosticReportItemBinding;
import pe.ixronor.ItemDetailBinding;
import pe.ixronor.TextItemBinding;
import pe.ixronor.MainPaneBinding;
import pe.ixronor.SearchPharmacyBinding2;
import pe.ixronor.ReportResultInfoItemBinding2;
import pe.ixronor.ItemTitleValueGroupBinding;
import pe.ixronor.ItemInfoBinding;
import pe.ixronor.PlaceholderFrameBinding;
import pe.ixronor.LabReportTabBinding;
import pe.ixronor.SignNewOrderListFragmentBinding;
import pe.ixronor.LabReportInfoItemBindingImpl;
import pe.ixronor.VitalGraphBindingImpl;
import pe.ixronor.PickListItemBindingImpl;
import pe.ixronor.FastScrollPatientListBindingImpl;
import pe.ixronor.AlertsListBinding;
import pe.ixronor.ReportInformationBinding;
import pe.ixronor.StrikeOutOrderBinding2;
import pe.ixronor.RightIconBinding;
import pe.ixronor.DetailItemBinding;
import pe.ixronor.PickListItemBinding3;
import pe.ixronor.EmptyViewBinding;
import pe.ixronor.FormDialogBinding;
import pe.ixronor.LabReportListBindingImpl;
import pe.ixronor.SingleLinearBindingImpl;
import pe.ixronor.ReportDetailStatusBindingImpl;
import pe.ixronor.InputTitleEditBindingImpl;
import pe.ixronor.RadiologyReportDetailBinding2;
import pe.ixronor.AlertDetailBinding;
import pe.ixronor.ListDialogBinding2;
import pe.ixronor.LabReportResultsBinding;
import pe.ixronor.InfoItemChipsBinding;
import pe.ixronor.MarkOrderBinding;
import pe.ixronor.ResultInfoItemBinding;
import pe.ixronor.ResidentToolbarBinding;
import pe.ixronor.AddNoteBinding2;
import pe.ixronor.LabListBinding;
import pe.ixronor.PickListItemBinding5;
import pe.ixronor.ScheduleItemBinding;
import pe.ixronor.ResidentHeaderBinding;
import pe.ixronor.VitalItemBindingImpl;
import pe.ixronor.AlertDetailBindingImpl;
import pe.ixronor.LabResultTabBindingImpl;
import pe.ixronor.FeedCategoryItemBindingImpl;
import pe.ixronor.ProgressNoteItemBindingImpl;
import pe.ixronor.ResidentBannerBindingImpl;
import pe.ixronor.SingleContainerBindingImpl;
import pe.ixronor.ToolbarPanelBindingImpl;
import pe.ixronor.OrderDetailBindingImpl;
import pe.ixronor.AssessmentChangeCardBinding;
import pe.ixronor.AdminHistoryItemBinding;
import pe.ixronor.ResidentHeaderBinding4;
import pe.ixronor.LabelBinding;
import pe.ixronor.FragmentEditNewOrderDetailsBinding;
import pe.ixronor.NoteDetailBinding2;
import pe.ixronor.ReportDetailItemBinding;
import pe.ixronor.AdministrativeOrderItemBinding;
import pe.ixronor.ActionItemBinding;
import pe.ixronor.TextValueBinding;
import pe.ixronor.FactsScreenBinding;
import pe.ixronor.InputFieldBinding;
import pe.ixronor.RadiologyDetailBinding2;
import pe.ixronor.ResidentHeaderBinding6;
import pe.ixronor.ItemInfoIconBinding;
import pe.ixronor.FeedsBinding;
import pe.ixronor.ProgressNoteTabBinding;
import pe.ixronor.FeedSettingItemBinding;
import pe.ixronor.FeedItemBinding;
import pe.ixronor.SeparatorBinding;
import pe.ixronor.ToolbarListBindingImpl;
import pe.ixronor.ResidentListBindingImpl;
import pe.ixronor.LabResultItemBinding;
import pe.ixronor.AttachmentListBinding;
import pe.ixronor.PharmacySummaryBinding;
import pe.valdatia.RadiologyHistoryBindingImpl;
import pe.valdatia.RadiologyResultListBinding;
import pe.valdatia.ResultAttachmentBinding;

/**
 * Every field is static and final, and the methods read only those tables and their own arguments,
 * so separate instances hold no state of their own and give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1 because SparseIntArray.get yields 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout this mapper does not know, so an internal id of 0 could not
   * be told apart from a miss. Id 1 routes to internalGetViewDataBinding0, since (1 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMBAR = 1;

  /**
   * activity_dev_option's one accepted tag builds pe.qa.QaBuildBindingImpl. The values of these
   * constants, not their names, drive both the SparseIntArray lookup and the switch cases, and
   * Java does not allow two equal case labels in one switch, so each constant keeps its own
   * number.
   */
  private static final int LAYOUT_ACTIVITYDEVOPTION = 2;

  /**
   * Ids 1 to 50 form the first block. This one, 3, goes to internalGetViewDataBinding0 because (3
   * - 1) / 50 = 0, and there builds PlaceholderFrameBinding for the tag layout/activity_popup_0.
   */
  private static final int LAYOUT_ACTIVITYPOPUP = 3;

  /**
   * alert_list_content resolves to AlertsListBinding, a class apart from the
   * AlertListActivityBinding and pe.prinotix.AlertListBinding that serve fragment_alert_list at id
   * 16; similar class names here do not mean shared layouts.
   */
  private static final int LAYOUT_ALERTLISTCONTENT = 4;

  /**
   * authentication_dialog binds with FormDialogBinding. The class is picked only by the exact tag
   * string, so renaming a layout needs its tag literal, its R.layout reference and its
   * InnerLayoutIdLookup key changed together.
   */
  private static final int LAYOUT_AUTHENTICATIONDIALOG = 5;

  /**
   * badge_view builds pe.prinotix.SingleTextBindingImpl, which the switch writes with its package
   * because that class is not among the imports.
   */
  private static final int LAYOUT_BADGEVIEW = 6;

  /**
   * comp_notice_msg_view binds with NoticeBannerBinding; 7 lies in the first block like every id
   * below 51.
   */
  private static final int LAYOUT_COMPNOTICEMSGVIEW = 7;

  /**
   * dialog_picklist yields ListDialogBinding2, while list_item_dialog_picklist at id 79 yields
   * PickListItemBinding5 in the second helper.
   */
  private static final int LAYOUT_DIALOGPICKLIST = 8;

  /**
   * The four fab_ layouts, ids 9 to 12, each map to a pe.solrovan class: PatientChartBindingImpl,
   * FabMenuBindingImpl, PatientChartFabBindingImpl and FabMenuBinding2, in that order of id.
   */
  private static final int LAYOUT_FABADDORDER = 9;

  private static final int LAYOUT_FABNOTES = 10;

  private static final int LAYOUT_FABRX = 11;

  private static final int LAYOUT_FABSIGN = 12;

  /**
   * fragment_add_new_orders builds pe.prinotix.AddOrderListBindingImpl, and
   * fragment_copy_order_list at 18 builds the separate pe.prinotix.CopyOrderListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTADDNEWORDERS = 13;

  private static final int LAYOUT_FRAGMENTADDNOTE = 14;

  /**
   * fragment_alert_detail builds the imported pe.ixronor.AlertDetailBindingImpl, whereas
   * fragment_high_risk_alert_detail at 27 builds pe.prinotix.AlertDetailBindingImpl, a different
   * class with the same simple name.
   */
  private static final int LAYOUT_FRAGMENTALERTDETAIL = 15;

  private static final int LAYOUT_FRAGMENTALERTLIST = 16;

  private static final int LAYOUT_FRAGMENTATTESTATION = 17;

  private static final int LAYOUT_FRAGMENTCOPYORDERLIST = 18;

  /**
   * fragment_default_value builds pe.prinotix.DefaultValueBinding2; the list row
   * list_item_default_value at 78 builds pe.prinotix.MedicationDetailBindingImpl instead.
   */
  private static final int LAYOUT_FRAGMENTDEFAULTVALUE = 19;

  private static final int LAYOUT_FRAGMENTEDITNEWORDERDETAILS = 20;

  private static final int LAYOUT_FRAGMENTEDITNEWORDERSCHEDULE = 21;

  /**
   * fragment_facts_tab builds FactsScreenBinding, and its sole accepted tag is
   * layout/fragment_facts_tab_0.
   */
  private static final int LAYOUT_FRAGMENTFACTSTAB = 22;

  private static final int LAYOUT_FRAGMENTFEEDLIST = 23;

  private static final int LAYOUT_FRAGMENTFEEDSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 25;

  private static final int LAYOUT_FRAGMENTFEEDBACKCOMMENT = 26;

  /**
   * A mid-block example: 27 - 1 = 26 and 26 / 50 = 0, so fragment_high_risk_alert_detail is
   * handled by the first helper, as is every id up to 50.
   */
  private static final int LAYOUT_FRAGMENTHIGHRISKALERTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTLABHISTORYLIST = 28;

  private static final int LAYOUT_FRAGMENTLABREPORTTAB = 29;

  private static final int LAYOUT_FRAGMENTLABREPORTSDETAIL = 30;

  private static final int LAYOUT_FRAGMENTLABREPORTSLIST = 31;

  private static final int LAYOUT_FRAGMENTLABREPORTSRESULTS = 32;

  private static final int LAYOUT_FRAGMENTLABRESULTLIST = 33;

  private static final int LAYOUT_FRAGMENTLABTAB = 34;

  private static final int LAYOUT_FRAGMENTLABTESTDETAIL = 35;

  /**
   * fragment_my_patients is one of five layouts with a sw600dp-land copy. The others are
   * activity_bottom_bar, fragment_alert_list, list_item_patient and patient_chart_toolbar, and
   * each of the five has two tag branches in its case.
   */
  private static final int LAYOUT_FRAGMENTMYPATIENTS = 36;

  private static final int LAYOUT_FRAGMENTNEWORDERDETAIL = 37;

  private static final int LAYOUT_FRAGMENTNOTEDETAIL = 38;

  private static final int LAYOUT_FRAGMENTNOTEINPUT = 39;

  private static final int LAYOUT_FRAGMENTNOTESTAB = 40;

  private static final int LAYOUT_FRAGMENTNOTESTYPEPICKLIST = 41;

  private static final int LAYOUT_FRAGMENTONESIGNATUREERRORDIALOG = 42;

  private static final int LAYOUT_FRAGMENTORDERADMINDETAIL = 43;

  private static final int LAYOUT_FRAGMENTORDERADMINTAB = 44;

  /**
   * fragment_order_detail binds with OrderAlertDetailBindingImpl, whereas
   * fragment_new_order_detail at 37 is the one bound with OrderDetailBindingImpl. The pager and
   * tab at 46 and 47 take OrderDetailPagerBindingImpl and OrderDetailTabBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTORDERDETAIL = 45;

  private static final int LAYOUT_FRAGMENTORDERDETAILPAGER = 46;

  private static final int LAYOUT_FRAGMENTORDERDETAILTAB = 47;

  private static final int LAYOUT_FRAGMENTORDERREVIEWS = 48;

  private static final int LAYOUT_FRAGMENTORDERSTAB = 49;

  /**
   * This is the last id of the first block: (50 - 1) / 50 = 0 keeps fragment_patient_chart in
   * internalGetViewDataBinding0 as that helper's final case.
   */
  private static final int LAYOUT_FRAGMENTPATIENTCHART = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1
   * resolves fragment_patient_orders_list. Moving a layout across a multiple of 50 means moving
   * its case to the other helper too; otherwise the receiving helper has no case for it and
   * returns null.
   */
  private static final int LAYOUT_FRAGMENTPATIENTORDERSLIST = 51;

  private static final int LAYOUT_FRAGMENTRADIOLOGYRESULTDETAILS = 52;

  private static final int LAYOUT_FRAGMENTRADIOLOGYRESULTHISTORY = 53;

  private static final int LAYOUT_FRAGMENTRADIOLOGYRESULTLIST = 54;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 55;

  private static final int LAYOUT_FRAGMENTRESIDENTLIST = 56;

  private static final int LAYOUT_FRAGMENTRESULTATTACHMENT = 57;

  private static final int LAYOUT_FRAGMENTRESULTSTAB = 58;

  private static final int LAYOUT_FRAGMENTREVIEWORDERLIST = 59;

  private static final int LAYOUT_FRAGMENTREVIEWSIGN = 60;

  private static final int LAYOUT_FRAGMENTSEARCHMEDICATION = 61;

  private static final int LAYOUT_FRAGMENTSEARCHPHARMACY = 62;

  private static final int LAYOUT_FRAGMENTSELECTPHARMACY = 63;

  private static final int LAYOUT_FRAGMENTSIGNNEWORDERS = 64;

  private static final int LAYOUT_FRAGMENTSIGNORDERFILTER = 65;

  /**
   * The three sign-order layouts, ids 65 to 67, build LanmeTroFilterBinding from pe.prinotix,
   * LanmeTroFragmentBinding2 from pe.lanmetro and LanmeTroScreenBinding. sign_order_toolbar_layout
   * at 146 uses a pe.ixronor class with the same simple name as the first of these.
   */
  private static final int LAYOUT_FRAGMENTSIGNORDERS = 66;

  private static final int LAYOUT_FRAGMENTSIGNORDERSSUMMARY = 67;

  private static final int LAYOUT_FRAGMENTSIGNUPDATE = 68;

  private static final int LAYOUT_FRAGMENTSTRIKEOUTORDER = 69;

  private static final int LAYOUT_FRAGMENTUPDATEORDERDETAIL = 70;

  private static final int LAYOUT_FRAGMENTUPDATEORDERLIST = 71;

  /**
   * The three vital fragments, ids 72 to 74, bind with VitalHistoryListBinding, VitalBinding and
   * PatientChartSummaryBinding.
   */
  private static final int LAYOUT_FRAGMENTVITALHISTORYLIST = 72;

  private static final int LAYOUT_FRAGMENTVITALPAINADDETAIL = 73;

  private static final int LAYOUT_FRAGMENTVITALRESULTLIST = 74;

  /**
   * list_footer_loading opens the run of list_ layouts at 75. It builds SingleLinearBindingImpl,
   * and list_more at 128 builds SingleContainerBindingImpl.
   */
  private static final int LAYOUT_LISTFOOTERLOADING = 75;

  /**
   * list_item_alert builds pe.bratenix.AlertItemBinding, the only class the switches take from
   * that package.
   */
  private static final int LAYOUT_LISTITEMALERT = 76;

  private static final int LAYOUT_LISTITEMCHIPSELECTION = 77;

  private static final int LAYOUT_LISTITEMDEFAULTVALUE = 78;

  private static final int LAYOUT_LISTITEMDIALOGPICKLIST = 79;

  private static final int LAYOUT_LISTITEMFEEDCATEGORY = 80;

  private static final int LAYOUT_LISTITEMFEEDCONTENTCIC = 81;

  private static final int LAYOUT_LISTITEMFEEDCONTENTLAB = 82;

  private static final int LAYOUT_LISTITEMFEEDCONTENTRAD = 83;

  private static final int LAYOUT_LISTITEMFEEDSETTING = 84;

  /**
   * The lab list rows, ids 85 to 88, bind with LabResultItemBinding, DiagnosticReportItemBinding,
   * ReportResultInfoItemBinding2 and LabReportInfoItemBindingImpl, all imported from pe.ixronor.
   */
  private static final int LAYOUT_LISTITEMLABHISTORY = 85;

  private static final int LAYOUT_LISTITEMLABREPORT = 86;

  private static final int LAYOUT_LISTITEMLABREPORTRESULT = 87;

  private static final int LAYOUT_LISTITEMLABRESULT = 88;

  private static final int LAYOUT_LISTITEMLINKEDNOTE = 89;

  private static final int LAYOUT_LISTITEMMEDICATION = 90;

  private static final int LAYOUT_LISTITEMNEWORDER = 91;

  private static final int LAYOUT_LISTITEMNEWORDERSUMMARY = 92;

  private static final int LAYOUT_LISTITEMNEWSCHEDULE = 93;

  private static final int LAYOUT_LISTITEMNOTE = 94;

  private static final int LAYOUT_LISTITEMNOTEDETAIL = 95;

  private static final int LAYOUT_LISTITEMNOTEHEADER = 96;

  private static final int LAYOUT_LISTITEMNOTEHISTORY = 97;

  private static final int LAYOUT_LISTITEMONESIGNATURERESIDENT = 98;

  private static final int LAYOUT_LISTITEMORDER = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 1, so list_item_order_admin_history is
   * internalGetViewDataBinding1's last case and builds AdminHistoryItemBinding.
   */
  private static final int LAYOUT_LISTITEMORDERADMINHISTORY = 100;

  /**
   * Id 101 starts the third block, since (101 - 1) / 50 = 2 sends it to
   * internalGetViewDataBinding2, where list_item_order_for_one_review builds
   * MedicationOrderItemBindingImpl.
   */
  private static final int LAYOUT_LISTITEMORDERFORONEREVIEW = 101;

  private static final int LAYOUT_LISTITEMORDERHISTORY = 102;

  private static final int LAYOUT_LISTITEMORDERONESIGNATUREERROR = 103;

  private static final int LAYOUT_LISTITEMORDERSUMMARY = 104;

  private static final int LAYOUT_LISTITEMORDERSUMMARYONESIGNATURE = 105;

  private static final int LAYOUT_LISTITEMORDERTEMPLATE = 106;

  private static final int LAYOUT_LISTITEMORDERTOCOPY = 107;

  private static final int LAYOUT_LISTITEMORDERTOREVIEW = 108;

  private static final int LAYOUT_LISTITEMORDERTOSIGN = 109;

  private static final int LAYOUT_LISTITEMORDERTOUPDATE = 110;

  private static final int LAYOUT_LISTITEMORDERUPDATESIGN = 111;

  /**
   * list_item_patient has a default tag and a sw600dp-land tag, building ResidentHeaderBinding6
   * and pe.ixronor.ResidentHeaderBinding7 respectively under the single id 112.
   */
  private static final int LAYOUT_LISTITEMPATIENT = 112;

  private static final int LAYOUT_LISTITEMPATIENTORDERONEREVIEW = 113;

  private static final int LAYOUT_LISTITEMPATIENTORDERREVIEW = 114;

  private static final int LAYOUT_LISTITEMPATIENTPICKLIST = 115;

  private static final int LAYOUT_LISTITEMPATIENTTOSIGN = 116;

  private static final int LAYOUT_LISTITEMPHARMACY = 117;

  private static final int LAYOUT_LISTITEMPHARMACYINFO = 118;

  private static final int LAYOUT_LISTITEMPHARMACYREQUESTRESIDENT = 119;

  private static final int LAYOUT_LISTITEMPHYSICIANPICKLIST = 120;

  private static final int LAYOUT_LISTITEMPICKLIST = 121;

  private static final int LAYOUT_LISTITEMPICKLISTLEFTROUNDCHECK = 122;

  private static final int LAYOUT_LISTITEMPICKLISTROUNDCHECK = 123;

  /**
   * list_item_radiology_history uses the pe.prinotix RadiologyReportDetailBindingImpl, and
   * list_item_radiology_report uses the pe.ixronor RadiologyReportDetailBinding2.
   */
  private static final int LAYOUT_LISTITEMRADIOLOGYHISTORY = 124;

  private static final int LAYOUT_LISTITEMRADIOLOGYREPORT = 125;

  private static final int LAYOUT_LISTITEMVITAL = 126;

  private static final int LAYOUT_LISTITEMVITALHISTORY = 127;

  private static final int LAYOUT_LISTMORE = 128;

  /**
   * The seven list_section_header_ layouts, ids 129 to 135, each take a separate class:
   * LabelBinding, TextValueBinding, ItemInfoIconBinding, SeparatorBinding, PharmacySummaryBinding,
   * TextItemBinding and ItemInfoBinding.
   */
  private static final int LAYOUT_LISTSECTIONHEADERCATEGORY = 129;

  private static final int LAYOUT_LISTSECTIONHEADERDEFAULT = 130;

  private static final int LAYOUT_LISTSECTIONHEADERDEFAULTHORIZONTALBAR = 131;

  private static final int LAYOUT_LISTSECTIONHEADERONEREVIEW = 132;

  private static final int LAYOUT_LISTSECTIONHEADERORDERTEMPLATEITEM = 133;

  private static final int LAYOUT_LISTSECTIONHEADERPATIENT = 134;

  private static final int LAYOUT_LISTSECTIONHEADERSUBSECTION = 135;

  /**
   * loading_empty_view at 136 and notification_loading_empty_view at 138 both build a class named
   * EmptyViewBinding, from pe.solrovan and pe.ixronor respectively. The switch writes the first
   * with its package because the simple name is imported from pe.ixronor.
   */
  private static final int LAYOUT_LOADINGEMPTYVIEW = 136;

  private static final int LAYOUT_MENUITEMVIEW = 137;

  private static final int LAYOUT_NOTIFICATIONLOADINGEMPTYVIEW = 138;

  private static final int LAYOUT_ORDERALERTDETAILVIEW = 139;

  /**
   * patient_chart_toolbar's sw600dp-land tag gives ResidentHeaderBinding and its default tag gives
   * ResidentToolbarBinding, both imported from pe.ixronor.
   */
  private static final int LAYOUT_PATIENTCHARTTOOLBAR = 140;

  /**
   * patient_info_header_view_consize and patient_info_header_view_full, ids 141 and 142, take
   * ResidentBannerBindingImpl and ResidentHeaderBinding4.
   */
  private static final int LAYOUT_PATIENTINFOHEADERVIEWCONSIZE = 141;

  private static final int LAYOUT_PATIENTINFOHEADERVIEWFULL = 142;

  private static final int LAYOUT_PATIENTINFOSUMMARYVIEW = 143;

  private static final int LAYOUT_PATIENTLISTCONTENT = 144;

  private static final int LAYOUT_RESULTATTACHMENTVIEW = 145;

  /**
   * sign_order_toolbar_layout builds pe.ixronor.LanmeTroFilterBinding, not the imported
   * pe.prinotix class that fragment_sign_order_filter at 65 builds. The package prefix in that
   * case is what keeps the two apart.
   */
  private static final int LAYOUT_SIGNORDERTOOLBARLAYOUT = 146;

  /**
   * view_feed_card through view_feed_transfer_out, ids 147 to 150, are the last four ids of the
   * third helper; the two vital feed views after them move to the fourth.
   */
  private static final int LAYOUT_VIEWFEEDCARD = 147;

  private static final int LAYOUT_VIEWFEEDCONTENTLIST = 148;

  private static final int LAYOUT_VIEWFEEDNEWPATIENT = 149;

  /**
   * Id 150 is the last of the third block, as (150 - 1) / 50 = 2; view_feed_transfer_out builds
   * ItemTitleValueGroupBinding.
   */
  private static final int LAYOUT_VIEWFEEDTRANSFEROUT = 150;

  /**
   * Id 151 begins the fourth and final block: (151 - 1) / 50 = 3 reaches
   * internalGetViewDataBinding3, which holds only three cases.
   */
  private static final int LAYOUT_VIEWFEEDVITALGRAPH = 151;

  private static final int LAYOUT_VIEWFEEDVITALSINGLEVALUE = 152;

  /**
   * The highest id, 153, gives (153 - 1) / 50 = 3. Ids up to 200 would still land in block 3, but
   * id 201 would give index 4, for which getDataBinder has no case and returns null.
   */
  private static final int LAYOUT_VIEWTWOWAYMULTILINETEXTINPUT = 153;

  /**
   * Sized for 153 entries, matching the 153 LAYOUT_ constants put below, so the array does not
   * grow during the static block. Keys are R.layout resource ids and values are the internal ids.
   * A layout with a sw600dp-land copy still has one entry, because both folders share one resource
   * id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(153);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the array.
    // Adding a layout takes four matching edits: a LAYOUT_ constant, a put here, a case in the
    // helper chosen by (id - 1) / 50, and its tag keys in InnerLayoutIdLookup. Leaving any of them
    // out makes getDataBinder and getLayoutId disagree about that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.activity_bottom_bar, LAYOUT_ACTIVITYBOTTOMBAR);
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts does not affect lookups; they simply follow the order of the constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.activity_dev_option, LAYOUT_ACTIVITYDEVOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.activity_popup, LAYOUT_ACTIVITYPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.alert_list_content, LAYOUT_ALERTLISTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.authentication_dialog, LAYOUT_AUTHENTICATIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.badge_view, LAYOUT_BADGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.comp_notice_msg_view, LAYOUT_COMPNOTICEMSGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.dialog_picklist, LAYOUT_DIALOGPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fab_add_order, LAYOUT_FABADDORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fab_notes, LAYOUT_FABNOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fab_rx, LAYOUT_FABRX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fab_sign, LAYOUT_FABSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_add_new_orders, LAYOUT_FRAGMENTADDNEWORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_add_note, LAYOUT_FRAGMENTADDNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_alert_detail, LAYOUT_FRAGMENTALERTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_alert_list, LAYOUT_FRAGMENTALERTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_attestation, LAYOUT_FRAGMENTATTESTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_copy_order_list, LAYOUT_FRAGMENTCOPYORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_default_value, LAYOUT_FRAGMENTDEFAULTVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_edit_new_order_details, LAYOUT_FRAGMENTEDITNEWORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_edit_new_order_schedule, LAYOUT_FRAGMENTEDITNEWORDERSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_facts_tab, LAYOUT_FRAGMENTFACTSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_feed_list, LAYOUT_FRAGMENTFEEDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_feed_settings, LAYOUT_FRAGMENTFEEDSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_feedback_comment, LAYOUT_FRAGMENTFEEDBACKCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_high_risk_alert_detail, LAYOUT_FRAGMENTHIGHRISKALERTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_history_list, LAYOUT_FRAGMENTLABHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_report_tab, LAYOUT_FRAGMENTLABREPORTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_reports_detail, LAYOUT_FRAGMENTLABREPORTSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_reports_list, LAYOUT_FRAGMENTLABREPORTSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_reports_results, LAYOUT_FRAGMENTLABREPORTSRESULTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_result_list, LAYOUT_FRAGMENTLABRESULTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_tab, LAYOUT_FRAGMENTLABTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_lab_test_detail, LAYOUT_FRAGMENTLABTESTDETAIL);
        // fragment_my_patients gets one entry here, although two tags map to it in
        // InnerLayoutIdLookup. The tag, checked inside the helper, decides between the default and
        // the sw600dp-land binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_my_patients, LAYOUT_FRAGMENTMYPATIENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_new_order_detail, LAYOUT_FRAGMENTNEWORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_note_detail, LAYOUT_FRAGMENTNOTEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_note_input, LAYOUT_FRAGMENTNOTEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_notes_tab, LAYOUT_FRAGMENTNOTESTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_notes_type_picklist, LAYOUT_FRAGMENTNOTESTYPEPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_one_signature_error_dialog, LAYOUT_FRAGMENTONESIGNATUREERRORDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_admin_detail, LAYOUT_FRAGMENTORDERADMINDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_admin_tab, LAYOUT_FRAGMENTORDERADMINTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_detail_pager, LAYOUT_FRAGMENTORDERDETAILPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_detail_tab, LAYOUT_FRAGMENTORDERDETAILTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_order_reviews, LAYOUT_FRAGMENTORDERREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_orders_tab, LAYOUT_FRAGMENTORDERSTAB);
        // This put, for internal id 50, ends the range served by internalGetViewDataBinding0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_patient_chart, LAYOUT_FRAGMENTPATIENTCHART);
        // From here through internal id 100 the entries are served by internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_patient_orders_list, LAYOUT_FRAGMENTPATIENTORDERSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_radiology_result_details, LAYOUT_FRAGMENTRADIOLOGYRESULTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_radiology_result_history, LAYOUT_FRAGMENTRADIOLOGYRESULTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_radiology_result_list, LAYOUT_FRAGMENTRADIOLOGYRESULTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_resident_list, LAYOUT_FRAGMENTRESIDENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_result_attachment, LAYOUT_FRAGMENTRESULTATTACHMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_results_tab, LAYOUT_FRAGMENTRESULTSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_review_order_list, LAYOUT_FRAGMENTREVIEWORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_review_sign, LAYOUT_FRAGMENTREVIEWSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_search_medication, LAYOUT_FRAGMENTSEARCHMEDICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_search_pharmacy, LAYOUT_FRAGMENTSEARCHPHARMACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_select_pharmacy, LAYOUT_FRAGMENTSELECTPHARMACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_sign_new_orders, LAYOUT_FRAGMENTSIGNNEWORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_sign_order_filter, LAYOUT_FRAGMENTSIGNORDERFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_sign_orders, LAYOUT_FRAGMENTSIGNORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_sign_orders_summary, LAYOUT_FRAGMENTSIGNORDERSSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_sign_update, LAYOUT_FRAGMENTSIGNUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_strikeout_order, LAYOUT_FRAGMENTSTRIKEOUTORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_update_order_detail, LAYOUT_FRAGMENTUPDATEORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_update_order_list, LAYOUT_FRAGMENTUPDATEORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_vital_history_list, LAYOUT_FRAGMENTVITALHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_vital_painad_detail, LAYOUT_FRAGMENTVITALPAINADDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.fragment_vital_result_list, LAYOUT_FRAGMENTVITALRESULTLIST);
        // This is the first list_ layout, internal id 75, still inside the block of
        // internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_footer_loading, LAYOUT_LISTFOOTERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_alert, LAYOUT_LISTITEMALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_chip_selection, LAYOUT_LISTITEMCHIPSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_default_value, LAYOUT_LISTITEMDEFAULTVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_dialog_picklist, LAYOUT_LISTITEMDIALOGPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_feed_category, LAYOUT_LISTITEMFEEDCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_feed_content_cic, LAYOUT_LISTITEMFEEDCONTENTCIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_feed_content_lab, LAYOUT_LISTITEMFEEDCONTENTLAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_feed_content_rad, LAYOUT_LISTITEMFEEDCONTENTRAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_feed_setting, LAYOUT_LISTITEMFEEDSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_lab_history, LAYOUT_LISTITEMLABHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_lab_report, LAYOUT_LISTITEMLABREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_lab_report_result, LAYOUT_LISTITEMLABREPORTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_lab_result, LAYOUT_LISTITEMLABRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_linked_note, LAYOUT_LISTITEMLINKEDNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_medication, LAYOUT_LISTITEMMEDICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_new_order, LAYOUT_LISTITEMNEWORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_new_order_summary, LAYOUT_LISTITEMNEWORDERSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_new_schedule, LAYOUT_LISTITEMNEWSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_note, LAYOUT_LISTITEMNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_note_detail, LAYOUT_LISTITEMNOTEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_note_header, LAYOUT_LISTITEMNOTEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_note_history, LAYOUT_LISTITEMNOTEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_one_signature_resident, LAYOUT_LISTITEMONESIGNATURERESIDENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order, LAYOUT_LISTITEMORDER);
        // This is internal id 100; the next put, 101, starts the range of
        // internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_admin_history, LAYOUT_LISTITEMORDERADMINHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_for_one_review, LAYOUT_LISTITEMORDERFORONEREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_history, LAYOUT_LISTITEMORDERHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_one_signature_error, LAYOUT_LISTITEMORDERONESIGNATUREERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_summary, LAYOUT_LISTITEMORDERSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_summary_one_signature, LAYOUT_LISTITEMORDERSUMMARYONESIGNATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_template, LAYOUT_LISTITEMORDERTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_to_copy, LAYOUT_LISTITEMORDERTOCOPY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_to_review, LAYOUT_LISTITEMORDERTOREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_to_sign, LAYOUT_LISTITEMORDERTOSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_to_update, LAYOUT_LISTITEMORDERTOUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_order_update_sign, LAYOUT_LISTITEMORDERUPDATESIGN);
        // list_item_patient, like the other four two-folder layouts, needs only this single put,
        // because both of its tags resolve to the same resource id in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_patient, LAYOUT_LISTITEMPATIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_patient_order_one_review, LAYOUT_LISTITEMPATIENTORDERONEREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_patient_order_review, LAYOUT_LISTITEMPATIENTORDERREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_patient_picklist, LAYOUT_LISTITEMPATIENTPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_patient_to_sign, LAYOUT_LISTITEMPATIENTTOSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_pharmacy, LAYOUT_LISTITEMPHARMACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_pharmacy_info, LAYOUT_LISTITEMPHARMACYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_pharmacy_request_resident, LAYOUT_LISTITEMPHARMACYREQUESTRESIDENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_physician_picklist, LAYOUT_LISTITEMPHYSICIANPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_picklist, LAYOUT_LISTITEMPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_picklist_left_round_check, LAYOUT_LISTITEMPICKLISTLEFTROUNDCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_picklist_round_check, LAYOUT_LISTITEMPICKLISTROUNDCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_radiology_history, LAYOUT_LISTITEMRADIOLOGYHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_radiology_report, LAYOUT_LISTITEMRADIOLOGYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_vital, LAYOUT_LISTITEMVITAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_item_vital_history, LAYOUT_LISTITEMVITALHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_more, LAYOUT_LISTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_category, LAYOUT_LISTSECTIONHEADERCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_default, LAYOUT_LISTSECTIONHEADERDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_default_horizontal_bar, LAYOUT_LISTSECTIONHEADERDEFAULTHORIZONTALBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_one_review, LAYOUT_LISTSECTIONHEADERONEREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_order_template_item, LAYOUT_LISTSECTIONHEADERORDERTEMPLATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_patient, LAYOUT_LISTSECTIONHEADERPATIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.list_section_header_subsection, LAYOUT_LISTSECTIONHEADERSUBSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.loading_empty_view, LAYOUT_LOADINGEMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.menu_item_view, LAYOUT_MENUITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.notification_loading_empty_view, LAYOUT_NOTIFICATIONLOADINGEMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.order_alert_detail_view, LAYOUT_ORDERALERTDETAILVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.patient_chart_toolbar, LAYOUT_PATIENTCHARTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.patient_info_header_view_consize, LAYOUT_PATIENTINFOHEADERVIEWCONSIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.patient_info_header_view_full, LAYOUT_PATIENTINFOHEADERVIEWFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.patient_info_summary_view, LAYOUT_PATIENTINFOSUMMARYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.patient_list_content, LAYOUT_PATIENTLISTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.result_attachment_view, LAYOUT_RESULTATTACHMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.sign_order_toolbar_layout, LAYOUT_SIGNORDERTOOLBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_card, LAYOUT_VIEWFEEDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_content_list, LAYOUT_VIEWFEEDCONTENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_new_patient, LAYOUT_VIEWFEEDNEWPATIENT);
        // This is internal id 150, the last entry for internalGetViewDataBinding2; the three puts
        // that follow feed internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_transfer_out, LAYOUT_VIEWFEEDTRANSFEROUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_vital_graph, LAYOUT_VIEWFEEDVITALGRAPH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_feed_vital_single_value, LAYOUT_VIEWFEEDVITALSINGLEVALUE);
        // The final put, internal id 153, fills the array to its 153 entries, its presized
        // capacity.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatix.peandroid.R.layout.view_twoway_multi_line_text_input, LAYOUT_VIEWTWOWAYMULTILINETEXTINPUT);
  }

  /**
   * Resolves internal ids 1 through 50. It switches on the id, then matches the root view's tag
   * against each literal that layout can carry, calling String.equals on the literal. A match
   * constructs that binding with the given component and view, and a known id with an unmatched
   * tag throws IllegalArgumentException naming the received tag. Because equals is called on the
   * literal, a tag that is not a String fails every comparison instead of raising a
   * ClassCastException.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case is a block that ends in its own return or throw, so control never falls through
    // into the next layout's case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBOTTOMBAR: {
        // This is the sw600dp-land copy of activity_bottom_bar, the folder Android selects when
        // the smallest screen width is at least 600dp in landscape; that copy binds with
        // MainPaneBinding. Both copies share one resource id, so the tag is the only way to tell
        // them apart.
        if ("layout-sw600dp-land/activity_bottom_bar_0".equals(tag)) {
          return new MainPaneBinding(component, view);
        }
        // The default-folder copy binds with pe.ixronor.HomeBottomBarBinding. The two checks
        // compare exact strings and no tag equals both literals, so their order does not matter.
        if ("layout/activity_bottom_bar_0".equals(tag)) {
          return new pe.ixronor.HomeBottomBarBinding(component, view);
        }
        // Reached when the id is activity_bottom_bar but the tag matches neither literal, for
        // instance layout/activity_popup_0 paired with this layout's id. The message names the
        // expected layout and the tag received so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVOPTION: {
        if ("layout/activity_dev_option_0".equals(tag)) {
          // activity_dev_option has just one folder, so only its default tag is accepted and
          // pe.qa.QaBuildBindingImpl is the sole result.
          return new pe.qa.QaBuildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOPUP: {
        if ("layout/activity_popup_0".equals(tag)) {
          return new PlaceholderFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTLISTCONTENT: {
        if ("layout/alert_list_content_0".equals(tag)) {
          // alert_list_content binds with AlertsListBinding. A fragment_alert_list tag passed
          // under this id would throw, because each case checks only its own layout's literals.
          return new AlertsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_list_content is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHENTICATIONDIALOG: {
        if ("layout/authentication_dialog_0".equals(tag)) {
          return new FormDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for authentication_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BADGEVIEW: {
        if ("layout/badge_view_0".equals(tag)) {
          return new pe.prinotix.SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for badge_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPNOTICEMSGVIEW: {
        if ("layout/comp_notice_msg_view_0".equals(tag)) {
          return new NoticeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comp_notice_msg_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPICKLIST: {
        if ("layout/dialog_picklist_0".equals(tag)) {
          return new ListDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FABADDORDER: {
        if ("layout/fab_add_order_0".equals(tag)) {
          // fab_add_order, id 9, gives pe.solrovan.PatientChartBindingImpl, while fab_rx at 11
          // gives pe.solrovan.PatientChartFabBindingImpl; these are different classes even though
          // both names start with PatientChart.
          return new pe.solrovan.PatientChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_add_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FABNOTES: {
        if ("layout/fab_notes_0".equals(tag)) {
          return new pe.solrovan.FabMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_FABRX: {
        if ("layout/fab_rx_0".equals(tag)) {
          return new pe.solrovan.PatientChartFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_rx is invalid. Received: " + tag);
      }
      case  LAYOUT_FABSIGN: {
        if ("layout/fab_sign_0".equals(tag)) {
          // fab_sign's FabMenuBinding2 and fab_notes' FabMenuBindingImpl are distinct classes in
          // one package, chosen by separate cases.
          return new pe.solrovan.FabMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDNEWORDERS: {
        if ("layout/fragment_add_new_orders_0".equals(tag)) {
          return new pe.prinotix.AddOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDNOTE: {
        if ("layout/fragment_add_note_0".equals(tag)) {
          return new AddNoteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTDETAIL: {
        if ("layout/fragment_alert_detail_0".equals(tag)) {
          // Uses the imported pe.ixronor.AlertDetailBindingImpl. The high-risk alert detail case
          // further down constructs pe.prinotix.AlertDetailBindingImpl and must keep its package
          // prefix, since the bare name would resolve to this import.
          return new AlertDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTLIST: {
        // For fragment_alert_list the default tag is tested first and gives
        // AlertListActivityBinding. Swapping the two checks would change nothing, because each
        // compares one exact string.
        if ("layout/fragment_alert_list_0".equals(tag)) {
          return new AlertListActivityBinding(component, view);
        }
        // The sw600dp-land copy gives pe.prinotix.AlertListBinding, a class apart from
        // AlertListActivityBinding above and from the AlertsListBinding used by
        // alert_list_content.
        if ("layout-sw600dp-land/fragment_alert_list_0".equals(tag)) {
          return new pe.prinotix.AlertListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTESTATION: {
        if ("layout/fragment_attestation_0".equals(tag)) {
          return new ToolbarPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attestation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOPYORDERLIST: {
        if ("layout/fragment_copy_order_list_0".equals(tag)) {
          return new pe.prinotix.CopyOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_copy_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEFAULTVALUE: {
        if ("layout/fragment_default_value_0".equals(tag)) {
          return new pe.prinotix.DefaultValueBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_default_value is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNEWORDERDETAILS: {
        if ("layout/fragment_edit_new_order_details_0".equals(tag)) {
          // fragment_edit_new_order_details uses the imported pe.ixronor
          // FragmentEditNewOrderDetailsBinding. The schedule layout in the next case uses
          // pe.prinotix.FragmentEditNewOrderScheduleBinding, spelled with its package.
          return new FragmentEditNewOrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_new_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNEWORDERSCHEDULE: {
        if ("layout/fragment_edit_new_order_schedule_0".equals(tag)) {
          return new pe.prinotix.FragmentEditNewOrderScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_new_order_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACTSTAB: {
        if ("layout/fragment_facts_tab_0".equals(tag)) {
          return new FactsScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_facts_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDLIST: {
        if ("layout/fragment_feed_list_0".equals(tag)) {
          return new FeedsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDSETTINGS: {
        if ("layout/fragment_feed_settings_0".equals(tag)) {
          return new ToolbarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKCOMMENT: {
        if ("layout/fragment_feedback_comment_0".equals(tag)) {
          // pe.ixronor.FeedbackCommentBindingImpl is written in full, while
          // FeedbackFragmentBindingImpl in the case above, from the same package, comes through an
          // import.
          return new pe.ixronor.FeedbackCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHIGHRISKALERTDETAIL: {
        if ("layout/fragment_high_risk_alert_detail_0".equals(tag)) {
          // Written with its package because AlertDetailBindingImpl alone refers to the pe.ixronor
          // class imported at the top; without the prefix this layout would build the
          // fragment_alert_detail binding.
          return new pe.prinotix.AlertDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_high_risk_alert_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABHISTORYLIST: {
        if ("layout/fragment_lab_history_list_0".equals(tag)) {
          return new pe.prinotix.LabReportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABREPORTTAB: {
        if ("layout/fragment_lab_report_tab_0".equals(tag)) {
          return new LabReportTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_report_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABREPORTSDETAIL: {
        if ("layout/fragment_lab_reports_detail_0".equals(tag)) {
          return new ReportInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_reports_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABREPORTSLIST: {
        if ("layout/fragment_lab_reports_list_0".equals(tag)) {
          return new LabReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_reports_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABREPORTSRESULTS: {
        if ("layout/fragment_lab_reports_results_0".equals(tag)) {
          return new LabReportResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_reports_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABRESULTLIST: {
        if ("layout/fragment_lab_result_list_0".equals(tag)) {
          return new LabListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABTAB: {
        if ("layout/fragment_lab_tab_0".equals(tag)) {
          return new LabResultTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABTESTDETAIL: {
        if ("layout/fragment_lab_test_detail_0".equals(tag)) {
          // fragment_lab_test_detail builds pe.prinotix.LabResultDetailBinding, while
          // fragment_lab_tab just before it builds LabResultTabBindingImpl from pe.ixronor.
          return new pe.prinotix.LabResultDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_test_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPATIENTS: {
        // fragment_my_patients checks its sw600dp-land tag first and builds
        // PatientListAltBindingImpl for it.
        if ("layout-sw600dp-land/fragment_my_patients_0".equals(tag)) {
          return new PatientListAltBindingImpl(component, view);
        }
        // The default tag builds pe.prinotix.PatientListBindingImpl, named with its package
        // because it is not imported.
        if ("layout/fragment_my_patients_0".equals(tag)) {
          return new pe.prinotix.PatientListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_patients is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWORDERDETAIL: {
        if ("layout/fragment_new_order_detail_0".equals(tag)) {
          return new OrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTEDETAIL: {
        if ("layout/fragment_note_detail_0".equals(tag)) {
          return new NoteDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTEINPUT: {
        if ("layout/fragment_note_input_0".equals(tag)) {
          return new InputFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTESTAB: {
        if ("layout/fragment_notes_tab_0".equals(tag)) {
          return new NotesTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notes_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTESTYPEPICKLIST: {
        if ("layout/fragment_notes_type_picklist_0".equals(tag)) {
          // fragment_notes_type_picklist binds with ProgressNoteTabBinding, and fragment_notes_tab
          // before it binds with NotesTabBindingImpl; the pairing follows the tag, not the class
          // names.
          return new ProgressNoteTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notes_type_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONESIGNATUREERRORDIALOG: {
        if ("layout/fragment_one_signature_error_dialog_0".equals(tag)) {
          return new OrdersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_signature_error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERADMINDETAIL: {
        if ("layout/fragment_order_admin_detail_0".equals(tag)) {
          return new ProgressNoteDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_admin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERADMINTAB: {
        if ("layout/fragment_order_admin_tab_0".equals(tag)) {
          return new OrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_admin_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAIL: {
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new OrderAlertDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILPAGER: {
        if ("layout/fragment_order_detail_pager_0".equals(tag)) {
          return new OrderDetailPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILTAB: {
        if ("layout/fragment_order_detail_tab_0".equals(tag)) {
          return new OrderDetailTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERREVIEWS: {
        if ("layout/fragment_order_reviews_0".equals(tag)) {
          return new ReviewPatientListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSTAB: {
        if ("layout/fragment_orders_tab_0".equals(tag)) {
          return new OrdersTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATIENTCHART: {
        if ("layout/fragment_patient_chart_0".equals(tag)) {
          // This is the last case of the first helper, internal id 50; getDataBinder sends ids
          // above 50 elsewhere, so they never reach this switch.
          return new PatientChartBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_chart is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder, the only caller, passes this
    // helper just ids 1 to 50, and each of those has a case that returns or throws, so this line
    // is not hit through that path.
    return null;
  }

  /**
   * Resolves internal ids 51 through 100 in the same way as the first helper: switch on the id,
   * compare the tag literal with equals, construct on a match, and throw IllegalArgumentException
   * when a known id arrives with a foreign tag. Every layout in this block accepts only its
   * default-folder tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTPATIENTORDERSLIST: {
        if ("layout/fragment_patient_orders_list_0".equals(tag)) {
              // This is id 51, the first case here; (51 - 1) / 50 = 1 is what sends it to this
              // helper rather than the previous one.
              return new PatientOrdersListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_orders_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADIOLOGYRESULTDETAILS: {
        if ("layout/fragment_radiology_result_details_0".equals(tag)) {
              // fragment_radiology_result_details builds pe.valdatia.RadiologyReportBindingImpl,
              // written with its package because the three pe.valdatia imports do not include it.
              return new pe.valdatia.RadiologyReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_result_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADIOLOGYRESULTHISTORY: {
        if ("layout/fragment_radiology_result_history_0".equals(tag)) {
              return new RadiologyHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_result_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADIOLOGYRESULTLIST: {
        if ("layout/fragment_radiology_result_list_0".equals(tag)) {
              return new RadiologyResultListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
              return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESIDENTLIST: {
        if ("layout/fragment_resident_list_0".equals(tag)) {
              return new ResidentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resident_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTATTACHMENT: {
        if ("layout/fragment_result_attachment_0".equals(tag)) {
              return new ResultAttachmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTSTAB: {
        if ("layout/fragment_results_tab_0".equals(tag)) {
              return new ResidentResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_results_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWORDERLIST: {
        if ("layout/fragment_review_order_list_0".equals(tag)) {
              return new FragmentReviewOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWSIGN: {
        if ("layout/fragment_review_sign_0".equals(tag)) {
              return new ReviewSignBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHMEDICATION: {
        if ("layout/fragment_search_medication_0".equals(tag)) {
              return new PatientMedicationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_medication is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPHARMACY: {
        if ("layout/fragment_search_pharmacy_0".equals(tag)) {
              return new SearchPharmacyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_pharmacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTPHARMACY: {
        if ("layout/fragment_select_pharmacy_0".equals(tag)) {
              return new PharmacyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_pharmacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNNEWORDERS: {
        if ("layout/fragment_sign_new_orders_0".equals(tag)) {
              return new SignNewOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_new_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNORDERFILTER: {
        if ("layout/fragment_sign_order_filter_0".equals(tag)) {
              // Here LanmeTroFilterBinding is the imported pe.prinotix class.
              // sign_order_toolbar_layout in the third helper spells out
              // pe.ixronor.LanmeTroFilterBinding to reach the other class of that name.
              return new LanmeTroFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_order_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNORDERS: {
        if ("layout/fragment_sign_orders_0".equals(tag)) {
              // LanmeTroFragmentBinding2 is the one class imported from pe.lanmetro.
              return new LanmeTroFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNORDERSSUMMARY: {
        if ("layout/fragment_sign_orders_summary_0".equals(tag)) {
              return new LanmeTroScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_orders_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPDATE: {
        if ("layout/fragment_sign_update_0".equals(tag)) {
              return new SignUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTRIKEOUTORDER: {
        if ("layout/fragment_strikeout_order_0".equals(tag)) {
              return new StrikeOutOrderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_strikeout_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEORDERDETAIL: {
        if ("layout/fragment_update_order_detail_0".equals(tag)) {
              return new UpdateOrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEORDERLIST: {
        if ("layout/fragment_update_order_list_0".equals(tag)) {
              return new UpdateOrderListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVITALHISTORYLIST: {
        if ("layout/fragment_vital_history_list_0".equals(tag)) {
              return new VitalHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVITALPAINADDETAIL: {
        if ("layout/fragment_vital_painad_detail_0".equals(tag)) {
              return new VitalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_painad_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVITALRESULTLIST: {
        if ("layout/fragment_vital_result_list_0".equals(tag)) {
              // fragment_vital_result_list binds with PatientChartSummaryBinding from pe.prinotix.
              return new PatientChartSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTFOOTERLOADING: {
        if ("layout/list_footer_loading_0".equals(tag)) {
              // list_footer_loading builds SingleLinearBindingImpl; from this case on, this
              // helper's ids belong to layouts whose names start with list_.
              return new SingleLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_footer_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALERT: {
        if ("layout/list_item_alert_0".equals(tag)) {
              // pe.bratenix.AlertItemBinding is written with its package because nothing from
              // pe.bratenix is imported.
              return new pe.bratenix.AlertItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHIPSELECTION: {
        if ("layout/list_item_chip_selection_0".equals(tag)) {
              return new InfoItemChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chip_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEFAULTVALUE: {
        if ("layout/list_item_default_value_0".equals(tag)) {
              // list_item_default_value binds with pe.prinotix.MedicationDetailBindingImpl, not
              // with fragment_default_value's DefaultValueBinding2.
              return new pe.prinotix.MedicationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_default_value is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDIALOGPICKLIST: {
        if ("layout/list_item_dialog_picklist_0".equals(tag)) {
              return new PickListItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDCATEGORY: {
        if ("layout/list_item_feed_category_0".equals(tag)) {
              return new FeedCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDCONTENTCIC: {
        if ("layout/list_item_feed_content_cic_0".equals(tag)) {
              // The three feed content rows, cic, lab and rad, bind with
              // AssessmentChangeCardBinding, ReportDetailItemBinding and RadiologyDetailBinding2.
              return new AssessmentChangeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_content_cic is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDCONTENTLAB: {
        if ("layout/list_item_feed_content_lab_0".equals(tag)) {
              return new ReportDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_content_lab is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDCONTENTRAD: {
        if ("layout/list_item_feed_content_rad_0".equals(tag)) {
              return new RadiologyDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_content_rad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDSETTING: {
        if ("layout/list_item_feed_setting_0".equals(tag)) {
              return new FeedSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLABHISTORY: {
        if ("layout/list_item_lab_history_0".equals(tag)) {
              return new LabResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lab_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLABREPORT: {
        if ("layout/list_item_lab_report_0".equals(tag)) {
              return new DiagnosticReportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lab_report is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLABREPORTRESULT: {
        if ("layout/list_item_lab_report_result_0".equals(tag)) {
              return new ReportResultInfoItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lab_report_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLABRESULT: {
        if ("layout/list_item_lab_result_0".equals(tag)) {
              return new LabReportInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lab_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLINKEDNOTE: {
        if ("layout/list_item_linked_note_0".equals(tag)) {
              // list_item_linked_note builds pe.prinotix.ProgressNoteItemBinding2, whereas
              // list_item_note_header a few cases below builds the imported pe.ixronor
              // ProgressNoteItemBindingImpl; the similar names belong to different packages.
              return new pe.prinotix.ProgressNoteItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_linked_note is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMEDICATION: {
        if ("layout/list_item_medication_0".equals(tag)) {
              return new RightIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_medication is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWORDER: {
        if ("layout/list_item_new_order_0".equals(tag)) {
              return new ReportDetailStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_new_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWORDERSUMMARY: {
        if ("layout/list_item_new_order_summary_0".equals(tag)) {
              return new MarkOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_new_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSCHEDULE: {
        if ("layout/list_item_new_schedule_0".equals(tag)) {
              return new ScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_new_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTE: {
        if ("layout/list_item_note_0".equals(tag)) {
              // list_item_note builds pe.prinotix.ProgressNoteBindingImpl, and
              // list_item_note_detail just after it builds ProgressNoteSectionBinding2, also from
              // pe.prinotix.
              return new pe.prinotix.ProgressNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_note is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTEDETAIL: {
        if ("layout/list_item_note_detail_0".equals(tag)) {
              return new ProgressNoteSectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_note_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTEHEADER: {
        if ("layout/list_item_note_header_0".equals(tag)) {
              return new ProgressNoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_note_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTEHISTORY: {
        if ("layout/list_item_note_history_0".equals(tag)) {
              return new ListItemNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_note_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMONESIGNATURERESIDENT: {
        if ("layout/list_item_one_signature_resident_0".equals(tag)) {
              // list_item_one_signature_resident builds pe.prinotix.PatientInfoSummaryBinding,
              // while patient_info_summary_view at 143 builds
              // pe.valdatia.ResidentHeaderBindingImpl.
              return new pe.prinotix.PatientInfoSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_one_signature_resident is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDER: {
        if ("layout/list_item_order_0".equals(tag)) {
              return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERADMINHISTORY: {
        if ("layout/list_item_order_admin_history_0".equals(tag)) {
              // This is id 100, this helper's final case; (100 - 1) / 50 = 1 keeps it here, and id
              // 101 moves on to internalGetViewDataBinding2.
              return new AdminHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_admin_history is invalid. Received: " + tag);
      }
    }
    // As in the first helper, only an id without a case above arrives here. getDataBinder, the
    // only caller, sends this method only 51 to 100, and all of those have cases.
    return null;
  }

  /**
   * Resolves internal ids 101 through 150. Two layouts in this block, list_item_patient and
   * patient_chart_toolbar, carry a sw600dp-land tag besides the default one; the rest accept a
   * single tag.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LISTITEMORDERFORONEREVIEW: {
        if ("layout/list_item_order_for_one_review_0".equals(tag)) {
              return new MedicationOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_for_one_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERHISTORY: {
        if ("layout/list_item_order_history_0".equals(tag)) {
              return new AdministrativeOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERONESIGNATUREERROR: {
        if ("layout/list_item_order_one_signature_error_0".equals(tag)) {
              return new OrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_one_signature_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERSUMMARY: {
        if ("layout/list_item_order_summary_0".equals(tag)) {
              return new OrderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERSUMMARYONESIGNATURE: {
        if ("layout/list_item_order_summary_one_signature_0".equals(tag)) {
              return new ListItemOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_summary_one_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERTEMPLATE: {
        if ("layout/list_item_order_template_0".equals(tag)) {
              return new RightIconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERTOCOPY: {
        if ("layout/list_item_order_to_copy_0".equals(tag)) {
              return new SelectableOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_to_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERTOREVIEW: {
        if ("layout/list_item_order_to_review_0".equals(tag)) {
              return new MedicationOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_to_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERTOSIGN: {
        if ("layout/list_item_order_to_sign_0".equals(tag)) {
              return new OrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_to_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERTOUPDATE: {
        if ("layout/list_item_order_to_update_0".equals(tag)) {
              return new OrderActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_to_update is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMORDERUPDATESIGN: {
        if ("layout/list_item_order_update_sign_0".equals(tag)) {
              return new OrderActionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_order_update_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPATIENT: {
        if ("layout/list_item_patient_0".equals(tag)) {
              // The default list_item_patient row binds with ResidentHeaderBinding6. Its sibling
              // classes ResidentHeaderBinding4 and ResidentHeaderBinding serve
              // patient_info_header_view_full and patient_chart_toolbar's sw600dp-land copy.
              return new ResidentHeaderBinding6(component, view);
        }
        if ("layout-sw600dp-land/list_item_patient_0".equals(tag)) {
              // The sw600dp-land copy builds pe.ixronor.ResidentHeaderBinding7, which is not
              // imported and so carries its package.
              return new pe.ixronor.ResidentHeaderBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_patient is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPATIENTORDERONEREVIEW: {
        if ("layout/list_item_patient_order_one_review_0".equals(tag)) {
              return new ResidentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_patient_order_one_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPATIENTORDERREVIEW: {
        if ("layout/list_item_patient_order_review_0".equals(tag)) {
              return new ResidentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_patient_order_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPATIENTPICKLIST: {
        if ("layout/list_item_patient_picklist_0".equals(tag)) {
              // list_item_patient_picklist and list_item_patient_to_sign build
              // pe.solrovan.ResidentCardBindingImpl and pe.solrovan.ResidentItemBinding2. The
              // imported ResidentItemBindingImpl from the same package serves
              // list_item_patient_order_one_review a few cases above.
              return new pe.solrovan.ResidentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_patient_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPATIENTTOSIGN: {
        if ("layout/list_item_patient_to_sign_0".equals(tag)) {
              return new pe.solrovan.ResidentItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_patient_to_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHARMACY: {
        if ("layout/list_item_pharmacy_0".equals(tag)) {
              // pe.ixronor.InfoItemBinding and pe.ixronor.PharmacyInfoBinding, used for the two
              // pharmacy rows, are distinct from the imported ItemInfoBinding that binds
              // list_section_header_subsection.
              return new pe.ixronor.InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pharmacy is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHARMACYINFO: {
        if ("layout/list_item_pharmacy_info_0".equals(tag)) {
              return new pe.ixronor.PharmacyInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pharmacy_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHARMACYREQUESTRESIDENT: {
        if ("layout/list_item_pharmacy_request_resident_0".equals(tag)) {
              return new pe.ixronor.ReportImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pharmacy_request_resident is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHYSICIANPICKLIST: {
        if ("layout/list_item_physician_picklist_0".equals(tag)) {
              return new pe.solrovan.PhysicianItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_physician_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPICKLIST: {
        if ("layout/list_item_picklist_0".equals(tag)) {
              // list_item_picklist uses pe.ixronor.PickListItemBinding. The left and right
              // round-check rows that follow use PickListItemBindingImpl and PickListItemBinding3,
              // and list_item_dialog_picklist uses PickListItemBinding5.
              return new pe.ixronor.PickListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_picklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPICKLISTLEFTROUNDCHECK: {
        if ("layout/list_item_picklist_left_round_check_0".equals(tag)) {
              return new PickListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_picklist_left_round_check is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPICKLISTROUNDCHECK: {
        if ("layout/list_item_picklist_round_check_0".equals(tag)) {
              return new PickListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_picklist_round_check is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOLOGYHISTORY: {
        if ("layout/list_item_radiology_history_0".equals(tag)) {
              return new RadiologyReportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radiology_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRADIOLOGYREPORT: {
        if ("layout/list_item_radiology_report_0".equals(tag)) {
              return new RadiologyReportDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radiology_report is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMVITAL: {
        if ("layout/list_item_vital_0".equals(tag)) {
              return new ResultInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_vital is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMVITALHISTORY: {
        if ("layout/list_item_vital_history_0".equals(tag)) {
              return new VitalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_vital_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMORE: {
        if ("layout/list_more_0".equals(tag)) {
              return new SingleContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERCATEGORY: {
        if ("layout/list_section_header_category_0".equals(tag)) {
              return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERDEFAULT: {
        if ("layout/list_section_header_default_0".equals(tag)) {
              return new TextValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_default is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERDEFAULTHORIZONTALBAR: {
        if ("layout/list_section_header_default_horizontal_bar_0".equals(tag)) {
              return new ItemInfoIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_default_horizontal_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERONEREVIEW: {
        if ("layout/list_section_header_one_review_0".equals(tag)) {
              return new SeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_one_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERORDERTEMPLATEITEM: {
        if ("layout/list_section_header_order_template_item_0".equals(tag)) {
              return new PharmacySummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_order_template_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERPATIENT: {
        if ("layout/list_section_header_patient_0".equals(tag)) {
              return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_patient is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSECTIONHEADERSUBSECTION: {
        if ("layout/list_section_header_subsection_0".equals(tag)) {
              return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_section_header_subsection is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGEMPTYVIEW: {
        if ("layout/loading_empty_view_0".equals(tag)) {
              // Written with its package because the bare EmptyViewBinding is the pe.ixronor
              // import, which notification_loading_empty_view uses below; without the prefix this
              // layout would build the pe.ixronor class instead.
              return new pe.solrovan.EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMVIEW: {
        if ("layout/menu_item_view_0".equals(tag)) {
              // menu_item_view binds with pe.prinotix.BadgedItemBinding; badge_view at id 6 uses a
              // different class, pe.prinotix.SingleTextBindingImpl.
              return new pe.prinotix.BadgedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLOADINGEMPTYVIEW: {
        if ("layout/notification_loading_empty_view_0".equals(tag)) {
              // This bare name is the imported pe.ixronor EmptyViewBinding.
              return new EmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_loading_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERALERTDETAILVIEW: {
        if ("layout/order_alert_detail_view_0".equals(tag)) {
              return new AlertDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_alert_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTCHARTTOOLBAR: {
        if ("layout-sw600dp-land/patient_chart_toolbar_0".equals(tag)) {
              // patient_chart_toolbar tests the sw600dp-land tag first, which yields
              // ResidentHeaderBinding. The equals checks are exclusive, so either order gives the
              // same result.
              return new ResidentHeaderBinding(component, view);
        }
        if ("layout/patient_chart_toolbar_0".equals(tag)) {
              // The default-folder toolbar yields ResidentToolbarBinding.
              return new ResidentToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_chart_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTINFOHEADERVIEWCONSIZE: {
        if ("layout/patient_info_header_view_consize_0".equals(tag)) {
              return new ResidentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_info_header_view_consize is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTINFOHEADERVIEWFULL: {
        if ("layout/patient_info_header_view_full_0".equals(tag)) {
              return new ResidentHeaderBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_info_header_view_full is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTINFOSUMMARYVIEW: {
        if ("layout/patient_info_summary_view_0".equals(tag)) {
              return new pe.valdatia.ResidentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_info_summary_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PATIENTLISTCONTENT: {
        if ("layout/patient_list_content_0".equals(tag)) {
              return new FastScrollPatientListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_list_content is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTATTACHMENTVIEW: {
        if ("layout/result_attachment_view_0".equals(tag)) {
              return new ActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for result_attachment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNORDERTOOLBARLAYOUT: {
        if ("layout/sign_order_toolbar_layout_0".equals(tag)) {
              // The package prefix selects pe.ixronor.LanmeTroFilterBinding. The bare name,
              // imported from pe.prinotix, is what fragment_sign_order_filter builds in the second
              // helper.
              return new pe.ixronor.LanmeTroFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_order_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDCARD: {
        if ("layout/view_feed_card_0".equals(tag)) {
              return new FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDCONTENTLIST: {
        if ("layout/view_feed_content_list_0".equals(tag)) {
              return new AttachmentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDNEWPATIENT: {
        if ("layout/view_feed_new_patient_0".equals(tag)) {
              return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_new_patient is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDTRANSFEROUT: {
        if ("layout/view_feed_transfer_out_0".equals(tag)) {
              // Id 150 ends this helper's range, since (150 - 1) / 50 = 2; 151 starts
              // internalGetViewDataBinding3.
              return new ItemTitleValueGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_transfer_out is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, the only caller, which sends only ids 101 to 150 here, each
    // with a case that returns or throws.
    return null;
  }

  /**
   * Resolves the remaining internal ids 151 to 153, the three layouts past the third block of
   * fifty, with the same tag matching as the other helpers.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWFEEDVITALGRAPH: {
        if ("layout/view_feed_vital_graph_0".equals(tag)) {
              // view_feed_vital_graph builds VitalGraphBindingImpl for id 151, where (151 - 1) /
              // 50 = 3.
              return new VitalGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_vital_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDVITALSINGLEVALUE: {
        if ("layout/view_feed_vital_single_value_0".equals(tag)) {
              // view_feed_vital_single_value, id 152, builds DetailItemBinding.
              return new DetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_vital_single_value is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTWOWAYMULTILINETEXTINPUT: {
        if ("layout/view_twoway_multi_line_text_input_0".equals(tag)) {
              // This is the highest id, 153: view_twoway_multi_line_text_input builds
              // InputTitleEditBindingImpl.
              return new InputTitleEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_twoway_multi_line_text_input is invalid. Received: " + tag);
      }
    }
    // getDataBinder, the only caller, routes only 151 to 153 here, and each has a case, so this
    // return is not reached through it.
    return null;
  }

  /**
   * Resolves a layout with a single root view. The resource id becomes an internal id through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view must carry a tag, and the internal id picks one of four
   * helpers, which match the tag to a binding class. A layout not in the table yields null rather
   * than an exception. Example: for fragment_lab_tab the lookup gives 34, (34 - 1) / 50 = 0, and
   * internalGetViewDataBinding0 builds LabResultTabBindingImpl when the tag is
   * layout/fragment_lab_tab_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why internal ids start at 1; a
    // resource id this table does not list comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any result that is not positive skips all work and falls through to the final return null,
    // so an unknown layout never reaches the tag check.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper, and it is passed unchanged
      // to the helper, which compares it with string literals.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to one of its folder copies,
      // so this throws a RuntimeException at once instead of picking a binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only indexes 0 to 3 occur, because internal ids run from 1 to 153 and (153 - 1) / 50 = 3.
      // Each case hands back whatever its helper returns, and an IllegalArgumentException from a
      // helper passes straight through to the caller.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout absent from INTERNAL_LAYOUT_ID_LOOKUP; a null result means this mapper
    // has no binding for that id.
    return null;
  }

  /**
   * Overload for layouts whose root is an array of views. For a known layout it still requires a
   * tag on the first view and throws when that tag is null, but every path through this method
   * returns null, since none of its branches constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
  // A null or empty array returns null before views[0] is read, so that access cannot raise a
  // NullPointerException or an ArrayIndexOutOfBoundsException.
  if(views == null || views.length == 0) {
    return null;
  }
  // Same resource-to-internal lookup as the single-view overload; 0 means the layout is not in
  // this table.
  int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
  if(localizedLayoutId > 0) {
    // Only the first view's tag is read; the other elements of the array are not examined.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
  }
  return null;
  }

  /**
   * Turns a root tag string back into its R.layout id through InnerLayoutIdLookup, the reverse of
   * the tag matching in the helpers. Both folder copies of a layout map to the same id:
   * layout-sw600dp-land/fragment_alert_list_0 and layout/fragment_alert_list_0 both give
   * R.layout.fragment_alert_list. An unknown or null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null matches the result for an absent key below without touching the map.
    // HashMap would accept a null key, but none is stored, so the answer would be the same either
    // way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, which fills all
    // 158 entries before get runs; later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed from its Integer, and a miss yields 0, which is never a valid Android
    // resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its numeric id using InnerBrLookup; for example, 23
   * gives order and 39 gives viewModel. Ids outside 0 to 42 give null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use of InnerBrLookup runs its static block, so the 43 names are loaded on the
    // first conversion rather than when this mapper class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on for layouts outside its own table; each call builds a new
   * list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper shipped with the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from a separate UI library package; layouts it resolves are looked up in that
    // class, not in the tables of this file.
    result.add(new com.norsatix.android.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names keyed by their numeric id and is read only by
   * convertBrIdToString. As a static nested class, its table is built the first time the class is
   * used, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized to 43, the number of ids put below, which run from 0 through 42 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 is the reserved _all entry of data binding's BR ids; the remaining names follow in
      // sorted order, one per id.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "adapter");
      sKeys.put(3, "adminHistory");
      sKeys.put(4, "alertDetail");
      sKeys.put(5, "attachmentHandler");
      sKeys.put(6, "attachmentType");
      sKeys.put(7, "badgeText");
      sKeys.put(8, "context");
      sKeys.put(9, "data");
      sKeys.put(10, "defaultPrescriptionViewModel");
      sKeys.put(11, "defaultValueViewModel");
      sKeys.put(12, "enabled");
      sKeys.put(13, "handler");
      sKeys.put(14, "hideIndicator");
      sKeys.put(15, "icon");
      sKeys.put(16, "iconText");
      sKeys.put(17, "index");
      sKeys.put(18, "indexListItem");
      // isRefRangeSame here and refRangeSame at 31 are separate ids with separate names, and this
      // table keeps them as two entries.
      sKeys.put(19, "isRefRangeSame");
      sKeys.put(20, "itemValue");
      sKeys.put(21, "labReportDetail");
      sKeys.put(22, "note");
      sKeys.put(23, "order");
      sKeys.put(24, "orderAlertDetailViewModel");
      sKeys.put(25, "orderFormularyDetailViewModel");
      sKeys.put(26, "orderType");
      sKeys.put(27, "patientList");
      sKeys.put(28, "physicianList");
      sKeys.put(29, "position");
      sKeys.put(30, "radiologyReport");
      sKeys.put(31, "refRangeSame");
      sKeys.put(32, "report");
      sKeys.put(33, "resident");
      sKeys.put(34, "result");
      sKeys.put(35, "selectionMode");
      sKeys.put(36, "showChevron");
      sKeys.put(37, "total");
      sKeys.put(38, "viewHolder");
      // viewModel here and viewmodel at 40 differ only in case and are two separate variables, so
      // a lookup of 39 or 40 returns exactly one spelling.
      sKeys.put(39, "viewModel");
      sKeys.put(40, "viewmodel");
      sKeys.put(41, "visibility");
      // This is the last id, 42; convertBrIdToString returns null for 43 and above.
      sKeys.put(42, "vital");
    }
  }

  /**
   * Maps every root tag string the helpers accept to its R.layout id and is read only by
   * getLayoutId. It has 158 keys: one for each of the 153 layouts, plus one extra for each of the
   * five layouts with a sw600dp-land copy.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 158 rounds up to a table of 256 buckets, whose resize threshold at
     * the default load factor of 0.75 is 192, so all 158 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(158);

    static {
      // Both activity_bottom_bar keys map to the same resource id, so getLayoutId cannot tell
      // which copy a tag came from; only the helpers, which compare the tag itself, tell the
      // copies apart.
      sKeys.put("layout-sw600dp-land/activity_bottom_bar_0", com.norsatix.peandroid.R.layout.activity_bottom_bar);
      sKeys.put("layout/activity_bottom_bar_0", com.norsatix.peandroid.R.layout.activity_bottom_bar);
      sKeys.put("layout/activity_dev_option_0", com.norsatix.peandroid.R.layout.activity_dev_option);
      sKeys.put("layout/activity_popup_0", com.norsatix.peandroid.R.layout.activity_popup);
      sKeys.put("layout/alert_list_content_0", com.norsatix.peandroid.R.layout.alert_list_content);
      sKeys.put("layout/authentication_dialog_0", com.norsatix.peandroid.R.layout.authentication_dialog);
      sKeys.put("layout/badge_view_0", com.norsatix.peandroid.R.layout.badge_view);
      sKeys.put("layout/comp_notice_msg_view_0", com.norsatix.peandroid.R.layout.comp_notice_msg_view);
      sKeys.put("layout/dialog_picklist_0", com.norsatix.peandroid.R.layout.dialog_picklist);
      sKeys.put("layout/fab_add_order_0", com.norsatix.peandroid.R.layout.fab_add_order);
      sKeys.put("layout/fab_notes_0", com.norsatix.peandroid.R.layout.fab_notes);
      sKeys.put("layout/fab_rx_0", com.norsatix.peandroid.R.layout.fab_rx);
      sKeys.put("layout/fab_sign_0", com.norsatix.peandroid.R.layout.fab_sign);
      sKeys.put("layout/fragment_add_new_orders_0", com.norsatix.peandroid.R.layout.fragment_add_new_orders);
      sKeys.put("layout/fragment_add_note_0", com.norsatix.peandroid.R.layout.fragment_add_note);
      sKeys.put("layout/fragment_alert_detail_0", com.norsatix.peandroid.R.layout.fragment_alert_detail);
      sKeys.put("layout/fragment_alert_list_0", com.norsatix.peandroid.R.layout.fragment_alert_list);
      // fragment_alert_list's sw600dp-land key comes after its default key, the reverse of
      // activity_bottom_bar; HashMap ignores insertion order, so this has no effect on lookups.
      sKeys.put("layout-sw600dp-land/fragment_alert_list_0", com.norsatix.peandroid.R.layout.fragment_alert_list);
      sKeys.put("layout/fragment_attestation_0", com.norsatix.peandroid.R.layout.fragment_attestation);
      sKeys.put("layout/fragment_copy_order_list_0", com.norsatix.peandroid.R.layout.fragment_copy_order_list);
      sKeys.put("layout/fragment_default_value_0", com.norsatix.peandroid.R.layout.fragment_default_value);
      sKeys.put("layout/fragment_edit_new_order_details_0", com.norsatix.peandroid.R.layout.fragment_edit_new_order_details);
      sKeys.put("layout/fragment_edit_new_order_schedule_0", com.norsatix.peandroid.R.layout.fragment_edit_new_order_schedule);
      sKeys.put("layout/fragment_facts_tab_0", com.norsatix.peandroid.R.layout.fragment_facts_tab);
      sKeys.put("layout/fragment_feed_list_0", com.norsatix.peandroid.R.layout.fragment_feed_list);
      sKeys.put("layout/fragment_feed_settings_0", com.norsatix.peandroid.R.layout.fragment_feed_settings);
      sKeys.put("layout/fragment_feedback_0", com.norsatix.peandroid.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_comment_0", com.norsatix.peandroid.R.layout.fragment_feedback_comment);
      sKeys.put("layout/fragment_high_risk_alert_detail_0", com.norsatix.peandroid.R.layout.fragment_high_risk_alert_detail);
      sKeys.put("layout/fragment_lab_history_list_0", com.norsatix.peandroid.R.layout.fragment_lab_history_list);
      sKeys.put("layout/fragment_lab_report_tab_0", com.norsatix.peandroid.R.layout.fragment_lab_report_tab);
      sKeys.put("layout/fragment_lab_reports_detail_0", com.norsatix.peandroid.R.layout.fragment_lab_reports_detail);
      sKeys.put("layout/fragment_lab_reports_list_0", com.norsatix.peandroid.R.layout.fragment_lab_reports_list);
      sKeys.put("layout/fragment_lab_reports_results_0", com.norsatix.peandroid.R.layout.fragment_lab_reports_results);
      sKeys.put("layout/fragment_lab_result_list_0", com.norsatix.peandroid.R.layout.fragment_lab_result_list);
      sKeys.put("layout/fragment_lab_tab_0", com.norsatix.peandroid.R.layout.fragment_lab_tab);
      sKeys.put("layout/fragment_lab_test_detail_0", com.norsatix.peandroid.R.layout.fragment_lab_test_detail);
      sKeys.put("layout-sw600dp-land/fragment_my_patients_0", com.norsatix.peandroid.R.layout.fragment_my_patients);
      sKeys.put("layout/fragment_my_patients_0", com.norsatix.peandroid.R.layout.fragment_my_patients);
      sKeys.put("layout/fragment_new_order_detail_0", com.norsatix.peandroid.R.layout.fragment_new_order_detail);
      sKeys.put("layout/fragment_note_detail_0", com.norsatix.peandroid.R.layout.fragment_note_detail);
      sKeys.put("layout/fragment_note_input_0", com.norsatix.peandroid.R.layout.fragment_note_input);
      sKeys.put("layout/fragment_notes_tab_0", com.norsatix.peandroid.R.layout.fragment_notes_tab);
      sKeys.put("layout/fragment_notes_type_picklist_0", com.norsatix.peandroid.R.layout.fragment_notes_type_picklist);
      sKeys.put("layout/fragment_one_signature_error_dialog_0", com.norsatix.peandroid.R.layout.fragment_one_signature_error_dialog);
      sKeys.put("layout/fragment_order_admin_detail_0", com.norsatix.peandroid.R.layout.fragment_order_admin_detail);
      sKeys.put("layout/fragment_order_admin_tab_0", com.norsatix.peandroid.R.layout.fragment_order_admin_tab);
      sKeys.put("layout/fragment_order_detail_0", com.norsatix.peandroid.R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_order_detail_pager_0", com.norsatix.peandroid.R.layout.fragment_order_detail_pager);
      sKeys.put("layout/fragment_order_detail_tab_0", com.norsatix.peandroid.R.layout.fragment_order_detail_tab);
      sKeys.put("layout/fragment_order_reviews_0", com.norsatix.peandroid.R.layout.fragment_order_reviews);
      sKeys.put("layout/fragment_orders_tab_0", com.norsatix.peandroid.R.layout.fragment_orders_tab);
      sKeys.put("layout/fragment_patient_chart_0", com.norsatix.peandroid.R.layout.fragment_patient_chart);
      sKeys.put("layout/fragment_patient_orders_list_0", com.norsatix.peandroid.R.layout.fragment_patient_orders_list);
      sKeys.put("layout/fragment_radiology_result_details_0", com.norsatix.peandroid.R.layout.fragment_radiology_result_details);
      sKeys.put("layout/fragment_radiology_result_history_0", com.norsatix.peandroid.R.layout.fragment_radiology_result_history);
      sKeys.put("layout/fragment_radiology_result_list_0", com.norsatix.peandroid.R.layout.fragment_radiology_result_list);
      sKeys.put("layout/fragment_reset_password_0", com.norsatix.peandroid.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_resident_list_0", com.norsatix.peandroid.R.layout.fragment_resident_list);
      sKeys.put("layout/fragment_result_attachment_0", com.norsatix.peandroid.R.layout.fragment_result_attachment);
      sKeys.put("layout/fragment_results_tab_0", com.norsatix.peandroid.R.layout.fragment_results_tab);
      sKeys.put("layout/fragment_review_order_list_0", com.norsatix.peandroid.R.layout.fragment_review_order_list);
      sKeys.put("layout/fragment_review_sign_0", com.norsatix.peandroid.R.layout.fragment_review_sign);
      sKeys.put("layout/fragment_search_medication_0", com.norsatix.peandroid.R.layout.fragment_search_medication);
      sKeys.put("layout/fragment_search_pharmacy_0", com.norsatix.peandroid.R.layout.fragment_search_pharmacy);
      sKeys.put("layout/fragment_select_pharmacy_0", com.norsatix.peandroid.R.layout.fragment_select_pharmacy);
      sKeys.put("layout/fragment_sign_new_orders_0", com.norsatix.peandroid.R.layout.fragment_sign_new_orders);
      sKeys.put("layout/fragment_sign_order_filter_0", com.norsatix.peandroid.R.layout.fragment_sign_order_filter);
      sKeys.put("layout/fragment_sign_orders_0", com.norsatix.peandroid.R.layout.fragment_sign_orders);
      sKeys.put("layout/fragment_sign_orders_summary_0", com.norsatix.peandroid.R.layout.fragment_sign_orders_summary);
      sKeys.put("layout/fragment_sign_update_0", com.norsatix.peandroid.R.layout.fragment_sign_update);
      sKeys.put("layout/fragment_strikeout_order_0", com.norsatix.peandroid.R.layout.fragment_strikeout_order);
      sKeys.put("layout/fragment_update_order_detail_0", com.norsatix.peandroid.R.layout.fragment_update_order_detail);
      sKeys.put("layout/fragment_update_order_list_0", com.norsatix.peandroid.R.layout.fragment_update_order_list);
      sKeys.put("layout/fragment_vital_history_list_0", com.norsatix.peandroid.R.layout.fragment_vital_history_list);
      sKeys.put("layout/fragment_vital_painad_detail_0", com.norsatix.peandroid.R.layout.fragment_vital_painad_detail);
      sKeys.put("layout/fragment_vital_result_list_0", com.norsatix.peandroid.R.layout.fragment_vital_result_list);
      sKeys.put("layout/list_footer_loading_0", com.norsatix.peandroid.R.layout.list_footer_loading);
      sKeys.put("layout/list_item_alert_0", com.norsatix.peandroid.R.layout.list_item_alert);
      sKeys.put("layout/list_item_chip_selection_0", com.norsatix.peandroid.R.layout.list_item_chip_selection);
      sKeys.put("layout/list_item_default_value_0", com.norsatix.peandroid.R.layout.list_item_default_value);
      sKeys.put("layout/list_item_dialog_picklist_0", com.norsatix.peandroid.R.layout.list_item_dialog_picklist);
      sKeys.put("layout/list_item_feed_category_0", com.norsatix.peandroid.R.layout.list_item_feed_category);
      sKeys.put("layout/list_item_feed_content_cic_0", com.norsatix.peandroid.R.layout.list_item_feed_content_cic);
      sKeys.put("layout/list_item_feed_content_lab_0", com.norsatix.peandroid.R.layout.list_item_feed_content_lab);
      sKeys.put("layout/list_item_feed_content_rad_0", com.norsatix.peandroid.R.layout.list_item_feed_content_rad);
      sKeys.put("layout/list_item_feed_setting_0", com.norsatix.peandroid.R.layout.list_item_feed_setting);
      sKeys.put("layout/list_item_lab_history_0", com.norsatix.peandroid.R.layout.list_item_lab_history);
      sKeys.put("layout/list_item_lab_report_0", com.norsatix.peandroid.R.layout.list_item_lab_report);
      sKeys.put("layout/list_item_lab_report_result_0", com.norsatix.peandroid.R.layout.list_item_lab_report_result);
      sKeys.put("layout/list_item_lab_result_0", com.norsatix.peandroid.R.layout.list_item_lab_result);
      sKeys.put("layout/list_item_linked_note_0", com.norsatix.peandroid.R.layout.list_item_linked_note);
      sKeys.put("layout/list_item_medication_0", com.norsatix.peandroid.R.layout.list_item_medication);
      sKeys.put("layout/list_item_new_order_0", com.norsatix.peandroid.R.layout.list_item_new_order);
      sKeys.put("layout/list_item_new_order_summary_0", com.norsatix.peandroid.R.layout.list_item_new_order_summary);
      sKeys.put("layout/list_item_new_schedule_0", com.norsatix.peandroid.R.layout.list_item_new_schedule);
      sKeys.put("layout/list_item_note_0", com.norsatix.peandroid.R.layout.list_item_note);
      sKeys.put("layout/list_item_note_detail_0", com.norsatix.peandroid.R.layout.list_item_note_detail);
      sKeys.put("layout/list_item_note_header_0", com.norsatix.peandroid.R.layout.list_item_note_header);
      sKeys.put("layout/list_item_note_history_0", com.norsatix.peandroid.R.layout.list_item_note_history);
      sKeys.put("layout/list_item_one_signature_resident_0", com.norsatix.peandroid.R.layout.list_item_one_signature_resident);
      sKeys.put("layout/list_item_order_0", com.norsatix.peandroid.R.layout.list_item_order);
      sKeys.put("layout/list_item_order_admin_history_0", com.norsatix.peandroid.R.layout.list_item_order_admin_history);
      sKeys.put("layout/list_item_order_for_one_review_0", com.norsatix.peandroid.R.layout.list_item_order_for_one_review);
      sKeys.put("layout/list_item_order_history_0", com.norsatix.peandroid.R.layout.list_item_order_history);
      sKeys.put("layout/list_item_order_one_signature_error_0", com.norsatix.peandroid.R.layout.list_item_order_one_signature_error);
      sKeys.put("layout/list_item_order_summary_0", com.norsatix.peandroid.R.layout.list_item_order_summary);
      sKeys.put("layout/list_item_order_summary_one_signature_0", com.norsatix.peandroid.R.layout.list_item_order_summary_one_signature);
      sKeys.put("layout/list_item_order_template_0", com.norsatix.peandroid.R.layout.list_item_order_template);
      sKeys.put("layout/list_item_order_to_copy_0", com.norsatix.peandroid.R.layout.list_item_order_to_copy);
      sKeys.put("layout/list_item_order_to_review_0", com.norsatix.peandroid.R.layout.list_item_order_to_review);
      sKeys.put("layout/list_item_order_to_sign_0", com.norsatix.peandroid.R.layout.list_item_order_to_sign);
      sKeys.put("layout/list_item_order_to_update_0", com.norsatix.peandroid.R.layout.list_item_order_to_update);
      sKeys.put("layout/list_item_order_update_sign_0", com.norsatix.peandroid.R.layout.list_item_order_update_sign);
      sKeys.put("layout/list_item_patient_0", com.norsatix.peandroid.R.layout.list_item_patient);
      sKeys.put("layout-sw600dp-land/list_item_patient_0", com.norsatix.peandroid.R.layout.list_item_patient);
      sKeys.put("layout/list_item_patient_order_one_review_0", com.norsatix.peandroid.R.layout.list_item_patient_order_one_review);
      sKeys.put("layout/list_item_patient_order_review_0", com.norsatix.peandroid.R.layout.list_item_patient_order_review);
      sKeys.put("layout/list_item_patient_picklist_0", com.norsatix.peandroid.R.layout.list_item_patient_picklist);
      sKeys.put("layout/list_item_patient_to_sign_0", com.norsatix.peandroid.R.layout.list_item_patient_to_sign);
      sKeys.put("layout/list_item_pharmacy_0", com.norsatix.peandroid.R.layout.list_item_pharmacy);
      sKeys.put("layout/list_item_pharmacy_info_0", com.norsatix.peandroid.R.layout.list_item_pharmacy_info);
      sKeys.put("layout/list_item_pharmacy_request_resident_0", com.norsatix.peandroid.R.layout.list_item_pharmacy_request_resident);
      sKeys.put("layout/list_item_physician_picklist_0", com.norsatix.peandroid.R.layout.list_item_physician_picklist);
      sKeys.put("layout/list_item_picklist_0", com.norsatix.peandroid.R.layout.list_item_picklist);
      sKeys.put("layout/list_item_picklist_left_round_check_0", com.norsatix.peandroid.R.layout.list_item_picklist_left_round_check);
      sKeys.put("layout/list_item_picklist_round_check_0", com.norsatix.peandroid.R.layout.list_item_picklist_round_check);
      sKeys.put("layout/list_item_radiology_history_0", com.norsatix.peandroid.R.layout.list_item_radiology_history);
      sKeys.put("layout/list_item_radiology_report_0", com.norsatix.peandroid.R.layout.list_item_radiology_report);
      sKeys.put("layout/list_item_vital_0", com.norsatix.peandroid.R.layout.list_item_vital);
      sKeys.put("layout/list_item_vital_history_0", com.norsatix.peandroid.R.layout.list_item_vital_history);
      sKeys.put("layout/list_more_0", com.norsatix.peandroid.R.layout.list_more);
      sKeys.put("layout/list_section_header_category_0", com.norsatix.peandroid.R.layout.list_section_header_category);
      sKeys.put("layout/list_section_header_default_0", com.norsatix.peandroid.R.layout.list_section_header_default);
      sKeys.put("layout/list_section_header_default_horizontal_bar_0", com.norsatix.peandroid.R.layout.list_section_header_default_horizontal_bar);
      sKeys.put("layout/list_section_header_one_review_0", com.norsatix.peandroid.R.layout.list_section_header_one_review);
      sKeys.put("layout/list_section_header_order_template_item_0", com.norsatix.peandroid.R.layout.list_section_header_order_template_item);
      sKeys.put("layout/list_section_header_patient_0", com.norsatix.peandroid.R.layout.list_section_header_patient);
      sKeys.put("layout/list_section_header_subsection_0", com.norsatix.peandroid.R.layout.list_section_header_subsection);
      sKeys.put("layout/loading_empty_view_0", com.norsatix.peandroid.R.layout.loading_empty_view);
      sKeys.put("layout/menu_item_view_0", com.norsatix.peandroid.R.layout.menu_item_view);
      sKeys.put("layout/notification_loading_empty_view_0", com.norsatix.peandroid.R.layout.notification_loading_empty_view);
      sKeys.put("layout/order_alert_detail_view_0", com.norsatix.peandroid.R.layout.order_alert_detail_view);
      sKeys.put("layout-sw600dp-land/patient_chart_toolbar_0", com.norsatix.peandroid.R.layout.patient_chart_toolbar);
      sKeys.put("layout/patient_chart_toolbar_0", com.norsatix.peandroid.R.layout.patient_chart_toolbar);
      sKeys.put("layout/patient_info_header_view_consize_0", com.norsatix.peandroid.R.layout.patient_info_header_view_consize);
      sKeys.put("layout/patient_info_header_view_full_0", com.norsatix.peandroid.R.layout.patient_info_header_view_full);
      sKeys.put("layout/patient_info_summary_view_0", com.norsatix.peandroid.R.layout.patient_info_summary_view);
      sKeys.put("layout/patient_list_content_0", com.norsatix.peandroid.R.layout.patient_list_content);
      sKeys.put("layout/result_attachment_view_0", com.norsatix.peandroid.R.layout.result_attachment_view);
      sKeys.put("layout/sign_order_toolbar_layout_0", com.norsatix.peandroid.R.layout.sign_order_toolbar_layout);
      sKeys.put("layout/view_feed_card_0", com.norsatix.peandroid.R.layout.view_feed_card);
      sKeys.put("layout/view_feed_content_list_0", com.norsatix.peandroid.R.layout.view_feed_content_list);
      sKeys.put("layout/view_feed_new_patient_0", com.norsatix.peandroid.R.layout.view_feed_new_patient);
      sKeys.put("layout/view_feed_transfer_out_0", com.norsatix.peandroid.R.layout.view_feed_transfer_out);
      sKeys.put("layout/view_feed_vital_graph_0", com.norsatix.peandroid.R.layout.view_feed_vital_graph);
      sKeys.put("layout/view_feed_vital_single_value_0", com.norsatix.peandroid.R.layout.view_feed_vital_single_value);
      // This is the last of the 158 keys. Both the tag literals in the four helpers and the keys
      // here number 158, one for each folder copy of each layout.
      sKeys.put("layout/view_twoway_multi_line_text_input_0", com.norsatix.peandroid.R.layout.view_twoway_multi_line_text_input);
    }
  }
}
