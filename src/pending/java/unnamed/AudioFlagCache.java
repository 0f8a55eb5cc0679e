/*
 * Reports whether the media flag for the suggested-device API is on, loading the flag package from
 * platform storage at most once per outcome. A loaded package is cached in packageCache and a read
 * failure is recorded in failedPackages, so later calls neither reload nor retry. Below API 36
 * both collections are null and the method returns false before touching them.
 */
package unnamed;

import android.os.Build;
import android.os.flagging.AconfigStorageReadException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AudioFlagCache
{
    public static final ConcurrentHashMap<String, Object> packageCache = (Build.VERSION.SDK_INT >= 36) ? new ConcurrentHashMap<>() : null;
    public static final CopyOnWriteArraySet<String> failedPackages = (Build.VERSION.SDK_INT >= 36) ? new CopyOnWriteArraySet<>() : null;
    
	public static final boolean isFlagEnabled() 
	{
        if (Build.VERSION.SDK_INT < 36) return false;
        
        ConcurrentHashMap<String, Object> cache = packageCache; 
        CopyOnWriteArraySet<String> failed = failedPackages; 
        Object workObj = null;
    
	 	String pkgName = "com.android.media.flags";
    
	 	// A cached package is reused; a package already known to have failed is skipped and the
	 	// result is false.
	 	if (cache.containsKey(pkgName)) 
		{
            workObj = cache.get(pkgName);
    	} 
		else if (!failed.contains(pkgName)) 
		{
            try 
			{
                workObj = AudioFlagUtils.loadMediaFlags();
                cache.put(pkgName, workObj);
            } 
			catch (AconfigStorageReadException e) 
			{
                failed.add(pkgName);
                workObj = null;
            }
    	}
    
        // Without a loaded package the flag counts as off.
        if (workObj != null) 
            return AudioFlagUtils.isSuggestedDeviceApiEnabled(AudioFlagUtils.castToFlags(workObj));
    
        return false;
	}
}
