/*
 * Plain holder for one video entry's text fields, filled by GetPlayList.
 */
package com.valsaro.fssai;

class PendingApps {
	String Title;

	String Description;
	String Flag, VideoId, VideoImage;


}
