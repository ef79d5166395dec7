/*
 * Dispatches on the command string in args[0] to create, position, show, hide or fade the
 * context's layout.
 */
package net.norlerio.ane.admob;

import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdmobFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
	    AdmobContext admobContext = (AdmobContext) context;
        // Inside the try, any exception is caught and printed, including a missing argument or a
        // layout not yet created. The call always returns null, and an unknown command does
        // nothing.
        try {
     	   System.out.println(args[0].getAsString() + "=========="+"FREFunction================="+admobContext.adViewId);
            if (args[0].getAsString().equals("AddAdView")) {
          	  admobContext.addAdView(args[1].getAsInt(), args[2].getAsInt());
            }else if (args[0].getAsString().equals("Gravity")) {
          	  // A second value of 0 sets gravity from args[1] alone; otherwise the two values are
          	  // OR-ed, so Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1) gives 81.
          	  if(args[2].getAsInt() == 0){
          		  System.out.println("Gravity1");
          		admobContext.layout.setGravity(args[1].getAsInt());
          	  }else{
          		System.out.println("Gravity2");
          		admobContext.layout.setGravity(args[1].getAsInt() | args[2].getAsInt());
          	  }
            }else if (args[0].getAsString().equals("Show")) {
          	   admobContext.layout.setVisibility(View.VISIBLE);
             }else if (args[0].getAsString().equals("Hide")) {
          	   admobContext.layout.setVisibility(View.GONE);
             }else if (args[0].getAsString().equals("Location")) {
          	   System.out.println(args[1].getAsInt() + "================Location==================" + args[2].getAsInt());
          	   	// The left and top padding shift the layout's children by args[1] and args[2]
          	   	// pixels from the top-left corner.
          	   	admobContext.layout.setPadding(args[1].getAsInt(),args[2].getAsInt(), 0, 0);
            }else if (args[0].getAsString().equals("Alpha")) {
          	   // The AIR number arrives as a double and is narrowed to a float for setAlpha.
          	   admobContext.layout.setAlpha((float) args[1].getAsDouble());
            }
        }catch(Exception e) {
          	 e.printStackTrace();
        }
		return null;
	}
}
