/*
 * Callback passed to DataGeterAsy methods, receiving either a result object or an error object.
 */
package cn.lorvaria.miraclemuassist.webinterface;

public interface GetDataBackcall {
	public void backcall(Object s);
	public void errorBackcall(Object errot);

}
