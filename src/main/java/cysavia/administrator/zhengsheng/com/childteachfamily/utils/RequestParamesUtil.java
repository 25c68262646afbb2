/*
 * Subclass of xUtils RequestParams that adds no members of its own.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

import org.xutils.http.RequestParams;

public class RequestParamesUtil extends RequestParams {
}
