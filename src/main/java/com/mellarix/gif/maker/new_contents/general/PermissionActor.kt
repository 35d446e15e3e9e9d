/*
 * Decides how to handle a runtime permission request for an Activity and reports the outcome to
 * permissionActionListener. act checks in order: all granted; a rationale is due, which also
 * records a denial; no denial recorded yet, which asks the system; or a recorded denial with no
 * rationale, where no request is made. Set the listener before act, since each callback is skipped
 * while it is null; the system's answer goes to the Activity, not to this class.
 */
package com.mellarix.gif.maker.new_contents.general

import android.app.Activity

class PermissionActor(private val activity: Activity, val permissions: Array<String>, val requestCode : Int)
{
    var permissionActionListener: PermissionActionListener? = null


    fun act()
    {
        if(activity.arePermissionsGranted(permissions))
        {
            permissionActionListener?.permissionGranted(permissions, requestCode)
        }
        else
        {
            if (activity.shouldShowRequestPermissionRationale(permissions))
            {
                activity.setPermissionDeniedAtLeastOnce(permissions)

                permissionActionListener?.shouldShowRequestPermissionRationale(permissions, requestCode)
            }
            else
            {
                if(!activity.isPermissionDeniedAtLeastOnce(permissions))
                {
                    requestForPermission()
                }
                else
                {
                    permissionActionListener?.willNotShowPermissionDialog(permissions, requestCode)
                }
            }
        }
    }


    /**
     * Public so a listener can request again after showing its rationale; it skips every check in
     * act.
     */
    fun requestForPermission()
    {
        activity.requestForPermission(permissions, requestCode)
    }


    interface PermissionActionListener
    {
        fun permissionGranted(permissions: Array<String>, requestCode: Int)

        fun shouldShowRequestPermissionRationale(permissions: Array<String>, requestCode: Int)

        fun willNotShowPermissionDialog(permissions: Array<String>, requestCode: Int)
    }
}
