// Stand-in for Google Play services' obfuscated object wrapper interface (IObjectWrapper).
package com.google.android.gms.internal;

import android.os.IInterface;

public interface ay extends IInterface {
}
