/*
 * Acts as the application object: it keeps the logged-in user in a static field that activities
 * reach through the application context. It also gives helpers for the platform version, device
 * id, package info, external storage state and private cache files. setUser fills the user slot
 * only while it is empty and LoginOut empties it, so a new login has to follow a logout.
 */
package elrabex.haoyishi.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.baidu.frontia.FrontiaApplication;

import elrabex.haoyishi.bean.User;

import java.io.File;

import org.pu.common.PuLogCat;

public class AppContext extends FrontiaApplication
{
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * Static, so it lives as long as the process and is shared by every caller; null means no one
     * is logged in.
     */
    private static User user = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * @return 当前User , 未登录返回null
     */
    public synchronized User getCurrentUser()
    {
        return user;
    }

    public void LoginOut()
    {
        user = null;
    }

    /**
     * 设置当前登录的用户
     */
    public boolean setUser(User _user)
    {
        // Accepts only when no user is set and the new user's serial code has at least two
        // characters: a code of "ab" is stored and gives true, while a code of "a", a null code,
        // or any call while someone is logged in leaves the slot as it was and gives false.
        boolean bol = false;
        if(user == null && _user != null && _user.getSerialCode() != null && _user.getSerialCode().length() > 1){
            user = _user;
            bol=true;
        }
        return bol;
    }

    /**
     * @return 判断当前版本是否兼容目标版本的方法
     */
    public static boolean isMethodsCompat(int VersionCode)
    {
        int currentVersion = Build.VERSION.SDK_INT;
        // For example an SDK_INT of 19 against VersionCode 11 gives true, and against 21 gives
        // false.
        return currentVersion >= VersionCode;
    }

    /**
     *  获取android序列号
     */
    public String getAndroidId(){
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return 获取当前包信息
     */
    public PackageInfo getPackageInfo()
    {
        PackageInfo info = null;
        try{
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        }catch(PackageManager.NameNotFoundException e){
            PuLogCat.e("getPackageInfo", e.getMessage());
        }
        // After a failed lookup the error is logged and an empty PackageInfo is returned, so
        // callers never get null but then see defaults such as a null versionName.
        if(info == null){
            info = new PackageInfo();
        }

        return info;
    }

    public boolean isSDCardAvailabl(){
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a card mounted read-only reports a different state and gives
        // false.
        if (state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }
    
    /**
     * 判断缓存数据是否存在
     */
    public boolean isExistDataCache(String cachefile)
    {
        boolean exist = false;
        // Resolves the name inside the app's private files directory without creating anything;
        // getFileStreamPath throws if the name contains a path separator.
        File data = getFileStreamPath(cachefile);
        if(data.exists()){
            exist = true;
        }
        return exist;
    }

}
