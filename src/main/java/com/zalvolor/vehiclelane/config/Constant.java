/*
 * Collects the web service base address and the relative paths of its endpoints for versions,
 * login, order lists and updates, payment, invoices, pick-up, refund, messages, feedback and
 * payment codes. The activities here pass one of these paths, with a parameter map and a callback,
 * to VolleyManage.methodPost, and they hand over the path alone rather than a full address. Every
 * field except API_URL is initialised from a string literal, so it is a compile-time constant that
 * javac copies into each caller. Callers must be recompiled after a path changes.
 */
package com.zalvolor.vehiclelane.config;

/**
 * Holds only static fields, and none of the classes here create an instance of it.
 */
public class Constant {

	/**
	 * Read once when the class is initialised: a system property named vehiclelane.api, if set by
	 * then, replaces the built-in default, and later changes to that property have no effect.
	 * Because it comes from a method call it is not a compile-time constant, unlike the paths
	 * below.
	 */
	public static final String API_URL = System.getProperty("vehiclelane.api", "http://203.0.113.10/chedao/WebService");
	
	/**
	 * 得到版本号
	 */
	public static final String VERSION_URL = "/SystemConfig.asmx/getCurrentVersion";
	
	/**
	 * 用户登录
	 */
	public static final String USER_LOGIN_URL = "/UserService.asmx/Login";
	
	/**
	 * 今日全部订单
	 */
	public static final String ORDER_TODAY_MY_ALL_ORDER_URL = "Order.asmx/CurrentAllOrder";
	
	/**
	 * 今日待预约订单
	 */
	public static final String ORDER_TODAY_MY_DAI_APPOINTMENT_ORDER_URL = "Order.asmx/CurrentWaitReservation";
	
	/**
	 * 今日已预约订单
	 */
	public static final String ORDER_TODAY_MY_YI_APPOINTMENT_ORDER_URL = "Order.asmx/CurrentReservation";
	
	/**
	 * 全部已预约订单
	 */
	public static final String ORDER_MY_YI_ALL_ORDER_URL = "/Order.asmx/AllReservation";
	
	/**
	 * 全部待发票订单
	 */
	public static final String ORDER_MY_YI_ALL_INVOICE_URL = "/Order.asmx/WaitSendInvoice";
	
	/**
	 * 全部订单
	 */
	public static final String ORDER_ALL_ORDER_URL = "/Order.asmx/Allorder";
	
	/**
	 * 全部待预约订单
	 */
	public static final String ORDER_MY_APPOINTMENT_ALL_ORDER_URL = "Order.asmx/AllWaitReservation";
	
	/**
	 * 订单日志
	 */
	public static final String ORDER_LOGGING_URL = "/Order.asmx/OrderHistory";
	
	/**
	 * 订单列表
	 */
	public static final String ORDER_LIST_URL = "/Order.asmx/OrderList";
	
	/**
	 * 订单详情
	 */
	public static final String ORDER_DETAIL_URL = "/Order.asmx/OrderDetail";
	
	/**
	 * 订单重预约
	 */
	public static final String ORDER_APPOINTMENT_UPDATE_URL = "/Order.asmx/updateReservation";
	
	/**
	 * 订单确认
	 */
	public static final String ORDER_CONFIRM_UPDATE_URL = "/Order.asmx/updateConfirm";
	
	/**
	 * 已全额付款修改
	 */
	public static final String ORDER_PAY_ALL_UPDATE_URL = "/Order.asmx/updatePayAll";
	
	/**
	 * 部分付款修改
	 */
	public static final String ORDER_PAY_INPART_UPDATE_URL = "/Order.asmx/updatePayPart";
	
	/**
	 * 再预约
	 */
	public static final String ORDER_RESERVATION_URL = "/Order.asmx/UpdateReReservation";
	
	/**
	 * 开票
	 */
	public static final String ORDER_SEND_INVOICE_URL = "/Order.asmx/SendInvoice";
	
	/**
	 * 修改待预约订单
	 */
	public static final String ORDER_RESERVATION_DAY_URL = "/Order.asmx/UpdateWaitReservation";
	
	/**
	 * 修改密码
	 */
	public static final String USER_UPDATE_PWD_URL = "/UserService.asmx/UpdatePassword";
	
	/**
	 * 得到车型
	 */
	public static final String CAR_TYPE_LIST_URL = "/SystemConfig.asmx/getCarTypeList";
	
	/**
	 * 取车
	 */
	public static final String PICK_UP_URL = "/Order.asmx/Pickup";
	
	/**
	 * 退费
	 */
	public static final String REFUND_URL = "/Order.asmx/Refund";
	
	/**
	 * 关于我们
	 */
	public static final String ABOUNT_OFFICE_URL = "/SystemConfig.asmx/getAbout";
	
	/**
	 * 个人消息
	 */
	public static final String MESSAGE_MY_MESSAGE_URL = "/Message.asmx/MyList";
	
	/**
	 * 意见反馈
	 */
	public static final String FEEDBACK_URL = "/SystemConfig.asmx/Feedback";

	/**
	 * 微信
	 */
	public static final String WEIXIN_CODE_URL = "/UserService.asmx/WeiXinCode";
	
	/**
	 * 支付宝
	 */
	public static final String ZHIFUBO_CODE_URL = "/UserService.asmx/ZhifubaoCode";
}
