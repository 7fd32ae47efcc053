/*
 * Gathers shared strings and numbers in a companion object. None is const or @JvmField, so Java
 * reads them through Constant.Companion getters such as getUSER(), and only BASEURL has a setter.
 * The bus keys and bridge command names are plain strings; nothing here ties a key to a value type
 * or a command to a handler.
 */
package com.fenlaza.common

import com.fenlaza.base.BaseApplication

/**
 * App-wide constants: the server's address and config, LiveDataBus keys, the names of the
 * commands a page sends through the JS bridge, and config-table keys.
 */
class Constant {
    companion object {
        /**
         * The server every call goes to; ends in "/". The environment chosen on the welcome screen
         * is kept in BaseApplication.baseurl and read back here at start.
         */
        var BASEURL: String = BaseApplication.baseurl.ifBlank { "https://portal.example/" }
        /**
         * Has no leading slash, so when resolved against BASEURL it keeps BASEURL's path instead
         * of replacing it.
         */
        val URL_FUN = "api/config/urls"
        val APP_ID = "14820"
        val CONFIG_NO = "1"
        val PAGESIZE = 10
        val WX_APPID = "wx0000000000000000"
        val WX_APPLET_ID = "gh_000000000000"

        // LiveDataBus keys
        val LOGIN_OUT = "login_out"
        /**
         * Two uses of one key share one LiveData whatever type each passes, so a key should carry
         * a single value type.
         */
        val USER = "user"
        val IS_READ = "is_read"
        val IS_FLOW_READ = "is_flow_read"
        val IS_INSTALL_READ = "is_install_read"
        val IS_SHOP_NOTICE_READ = "is_shop_notice_read"
        val IM_BACK = "im_back"
        val ADDADDRESS = "add_address"
        val ONFINISH = "on_finish"
        val UPLOAD_LOG = "upload_log"
        val WX_SHARE = "wx_share"
        val WX_PAY = "wx_pay"
        val TOWEBVIEW = "to_webview"
        val UPDATEMESSAGECATEGORY = "update_message_category"
        val FROM_WEBVIEW = "from_webview"
        val refreshMyData = "refreshMyData"

        // Commands a page sends through cicpwebview.takeNativeAction
        val TOPAY = "toPay"
        val TOWEIXIN = "toWeixin"
        val SEARCHQRCODE = "searchQrcode"
        val SCANQRCODE = "scanQrcode"
        val SCANVIN = "scanVin"
        val IOSSTAGE = "iosStage"
        val OPEN_IN_BROWER = "openInBrower"
        val GET_APP_INFO = "getAppInfo"
        val LOGIN = "login"
        val CLEARUSERTOKEN = "clearUserToken"
        val WEBVIEWTOMINE = "webviewToMine"
        val WEBVIEWTOMESSAGE = "webviewToMessage"
        val TOMESSAGE = "toMessage"
        val TOCOMMUNITYPAGE = "toCommunityPage"
        val TOABOUT = "toAbout"
        val TORECOMMEND = "toRecommend"
        val SHOWYXPOPUP = "showYxPopup"
        val SET_REGION = "setRegion"
        val TO_WX_PROGRAM = "toWxProgram"
        val TO_TECH_SUPPORT = "toTechSupport"
        val CLOSEPAGE = "closePage"
        val WEBVIEWTOSET = "webviewToSet"
        val CALL_PHONE = "callPhone"
        val HIDE_NAV = "hideNav"
        val SHOW_NAV = "showNav"
        val SET_STATUS_BAR_BG_COLOR = "setStatusBarBgColor"
        val SAVE_IMAGE = "saveImage"
        val GET_TOKEN = "getToken"
        val CLOSE_ACADEMY = "closeAcademy"
        val GET_ADDRESS = "getAddress"
        val HIDE_BACK_ACADEMY = "hideBackAcademy"
        val GOTO_TAB = "gotoTab"
        val BACK_PAGE = "backPage"

        // Config-table keys
        val CICPPRE = "cicp_pre"
        val CICP_WALLET = "cicp_wallet"
        val ORDERLIST = "cicp_order_list"
        val ADVANCECHARGE = "cicp_advance_charge"
        val CREDITLIMIT = "cicp_credit_limit"
        val BONUS = "cicp_bonus"
        val CICP_TASK_BOUNS = "cicp_task_bouns"

        val TECH_SUPPORT_EVALUATION = "techSupportEvaluation"

        /** A scanned text whose first 50 characters are these opens the workbench. */
        val SCAN_QRCODE = "https://portal.example/addons/workbench/scan?code="
        /** A scanned text holding this binds the user's own car device. */
        val MYCAR_QRCODE = "mycar_qrcode"
    }
}
