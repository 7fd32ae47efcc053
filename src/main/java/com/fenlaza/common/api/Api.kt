/*
 * Holds the endpoint identifier strings the app passes to its API layer, one per feature,
 * collected as properties on a companion object. Callers read them as Api.NAME. Nothing here
 * builds requests or URLs; each value is only the string the Chinese comment above it describes.
 * The values mix dot and underscore separators, for example "cicp_user.login" beside
 * "cicp_task_index_saveTaskFinish", so a value cannot be derived from its constant's name and must
 * be copied exactly.
 */
package com.fenlaza.common.api

/**
 * The class body is empty, so an instance carries nothing; all content lives in the companion.
 */
class Api {
    /**
     * These are plain val properties, not const val. They are read through getters, cannot serve
     * as annotation arguments, and appear to Java as Api.Companion.getMAIN(). CICP_GETURLBYKEY and
     * CICP_CUSTOM_MANAGER hold the same string, so both name the same identifier.
     */
    companion object{
        //生活圈列表首页
        val MAIN = "cicp_index"
        //手机验证码登陆
        val LOGIN_CODE = "cicp_user.mobilelogin"
        //发送短信验证码
        val SEND_CODE = "cicp_sms.send"
        //账号登陆
        val LOGIN = "cicp_user.login"
        //修改密码
        val UPDATE_PWD = "cicp_user.resetpwd"
        //意见反馈
        val FEEDBACK = "cicp_feedback.add"
        //图片上传
        val UPLOAD = "cicp_common.upload"
        //修改个人信息
        val UPDATE_DETAILS = "cicp_user.profile"
        //每日推荐
        val INTELLIGENCE = "cicp_my.intelligence"
        //我的设备
        val MY_DEVICE = "cicp_my_device"
        //地址列表
        val ADDRESS_LIST = "cicp_shipping_address.index"
        //新建或修改的收货地址
        val ADDRESS = "cicp_shipping_address.create_and_edit"
        //删除地址
        val DELETE_ADDRESS = "cicp_shipping_address.delete"
        //我的数据统计
        val MINE_DATA = "cicp_task.index_getRewardCount"
        //获取省市区
        val GETAREA = "cicp_area.index"
        //创建订单
        val GETPAYDATA = "cicp_order_pay.order_pay"
        //获取注销罗略图信息
        val GETLOGOFF="cicp.getLogoff"
        //添加电子注销文件
        val ADDLOGOFF="cicp.addLogoff"
        //消息已读
        val MESSAGE_READ = "cicp.messageRead"
        //消息列表
        val TASK_REMIND = "cicp.taskRemind"
        //获取历史消息记录
        val TASK_REMIND_MORE = "cicp.taskRemindMore"
        //计算客服时间
        val CHAT_TIME = "cicp.chatTime"
        //发送新任务/提醒/促销新消息
        val TASK_REMIND_NEW = "cicp.taskRemindNew"
        //绑定设备
        val BIND_DEVICE = "cicp_user.bind_device"
        //每日签到
        val SAVE_TASK_FINISH = "cicp_task_index_saveTaskFinish"
        //微信分享
        val WECHAT_SHARE = "cicp_user.wechat_share_page"
        //保存客服时间
        val SAVE_SERVICE_TIME = "cicp_my_userChatLastTimeLogSave"
        //最新版本信息
        val VERSION_LATEST = "cicp_app.checkUpdate"
        //获取用户信息，用于我的 所有会员
        val CICP_MY_GET_USER_INFO = "cicp_my.getUserInfo"
        //我的功能菜单
        val MINE_MENU = "cicp_my_index"
        //绑定设备
        val BIND_PHONE_TO_GOLO = "cicp_bindPhoneToGolo"
        //检查手机号是否绑定过设备
        val CICP_CHECKBIND = "cicp_checkBind"
        //分享
        val CICP_APPSHARE = "cicp_appshare"
        //根据key获取url
        val CICP_GETURLBYKEY = "cicp_getUrlByKey"
        //签到记录
        val cicp_user_signLog = "cicp_user_signLog"
        //个人签到
        val cicp_user_sign = "cicp_user_sign"
        //是否断签显示补签
        val cicp_user_isShowSignBreak = "cicp_user_isShowSignBreak"
        //扫码登录
        val scanQrcodeLogin = "cicp_thirds_set_login_status"
        //我的好友
        val FRIEND_LIST = "cicp_my_friends"
        //我的多个设备
        val MY_MULTI_DEVICE = "cicp_my_multiDevice"
        //上传我的标签数据
        val  CICP_ADD_BEHAVIOR = "cicp_addBehavior"
        //停车服务
        val CICP_CAR_ORDER_PAY = "cicp_car.order_pay"
        //我的数据
        val CICP_MY_STATISTICS = "cicp_my_myStatistics"
        //安装小雅
        val CICP_INSTALL_BUSINESS = "cicp_showInstall"
        //客户类别标签
        val CICP_CUSTOM_MANAGER = "cicp_getUrlByKey"
        //未读取的积分
        val CICP_TASK_UNREAD = "cicp.task.unread_draw"
        //内容 (服务内容)
        val CICP_ARTICLE = "cicp_get_article_class"
        /**
         * This value differs from MINE_MENU's "cicp_my_index", so the two constants are not
         * interchangeable.
         */
        val CICP_MAIN_MENU = "cicp_tab_list"
        //原生菜单 cicp.getMyMenus
        val GET_MY_MENUS = "cicp.getMyMenus"
        val CICP_API_THIRDS_BIND_MAIN = "cicp_api_thirds_bind_main"
        //安装上报接口
        val APP_INSTALL_REGISTER_LOGIN = "cicp.appInstallRegisterLogin"
        /**
         * The last constants have no Chinese description; their meaning rests only on the value
         * strings, which follow the dot-separated "cicp." form.
         */
        val GET_UN_READ_MSG_TOTAL = "cicp.getUnReadMsgTotal"
        val APP_GETWAKEAD = "cicp.app_getwakeAd"
        val USER_TAGS = "cicp.userTags"
    }
}
