package cn.lorvaria.miraclemuassist.webinterface;

import android.content.Context;

/**
 * 异步获取数据的接口类
 */
public interface DataGeterAsy {

	/**
	 * @param params
	 * 属性列表
	 * @param call
	 * 回调函数
	 * @param em
	 * 上下文
	 */
	public void getListData(String[][] params, GetDataBackcall call,
			Context em);

	/**
	 * 参数说明参照 getListData()
	 */
	public void getData(String[][] params, GetDataBackcall call,
			Context em);

	/**
	 * 参数说明参照 getListData()
	 */
	public void getCommentData(String[][] params,
			GetDataBackcall call, Context em);

}
