package com.example.kang_base.http.old;

/**
 * Codes 10000–10006 are produced locally by ApiManage.onApiError. The codes from 1000010001 to
 * 1000010004 make ApiManage log the user out.
 */
public interface Code {
    //    请求接口返回的状态码
    int SUCC_CODE = 1;
    //    无数据
    int NO_DATA = -2;
    //	登录过期
    int TOKENINVALID = -1000;
    //	网络问题错误码
    int NO_NET = 10000;
    //	网络权限错误码
    int NET_PERMISSION = 10001;
    //	服务器异常错误码
    int SERVER_EX = 10003;
    //	超时错误码
    int TIME_OUT = 10002;
    //	未知异常异常错误码
    int UNEXPECTED_EX = 10006;
    //    token过期，需退出到登录页
    int LOGIN_TOKEN_TIMEOUT = 1000010001;
//    没有客户端类型
    int LOGIN_WITHOUT_CLIENT_TYPE = 1000010003;
//    请求头中不存在token字段
    int LOGIN_WITHOUT_TOKEN = 1000010002;
//    请重新登录
    int NOT_LOGIN = 1000010004;
//    开通店铺状态错误
    int OPENACCOUNTSTATUS = 1000010010;
}
