package com.valsaro.fssai;

/**
 * Static constants only. The values are used exactly as written.
 */
public class Config {
 
    // GOOGLE YOUTUBE KEY
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
     
    // Video Id of Video which you want to Play. 
    public static final String YOUTUBE_VIDEO_CODE = "dwDJciry4AU";
    
    public static final String DEVELOPER_KEY_KEY = "_r4Yxj1o41o";
     

}
