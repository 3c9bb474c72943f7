/*
 * Supplies helpers shared by the app's fragments: a short toast, hiding the soft keyboard, and
 * opening a feedback mail. The helpers read the activity and fragmentView fields that a subclass
 * sets; FragmentTabViewPager sets fragmentView in onCreateView.
 */
package ralvavia.app.bitweather.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import java.util.List;

public class BaseFragment extends Fragment {

    Activity activity;
    View fragmentView;

    /**
     * Uses activity as the toast context; any exception is printed rather than thrown, and the
     * toast is then skipped.
     */
    public void showToast(String message1)
    {
        try
        {
            Toast.makeText(activity, message1, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for whichever view inside fragmentView has focus. If nothing has focus,
     * findFocus returns null, and the exception that follows is swallowed silently, so the call
     * does nothing.
     */
    public void hideSoftKeyPad()
    {
        try
        {
            View view = fragmentView.findFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception e) {
        }
    }

    /**
     * Scans every activity that can take an ACTION_SEND of any type. For each one whose package
     * name contains "android.gm", it points myIntent at that activity with the feedback address,
     * subject and message/rfc822 type. The loop never breaks, so the last match wins. With no
     * match, myIntent stays a bare ACTION_SEND with no component or type.
     */
    public void sendGmail()
    {
        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);

        PackageManager pm=BitWeatherApplicationClass.getContext().getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("*/*");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            if(ri.activityInfo.packageName.contains("android.gm")){
                myIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                myIntent.setAction(Intent.ACTION_SEND);

                String[] email = {getResources().getString(R.string.email_id_ralvavia)};
                myIntent.putExtra(Intent.EXTRA_EMAIL, email);

                myIntent.setType("message/rfc822");

                myIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");


            }
        }

        // Only ActivityNotFoundException is caught; it is shown as a toast on the application
        // context.
        try {
            startActivity(myIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(BitWeatherApplicationClass.getContext(), "There are no email applications installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
