// Stand-in for Play services' internal parcel helper: a(parcel, creator) = createTypedObject.
package P3;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.common.zzc;

public final class a_2 {
    public static Parcelable a(Parcel parcel, Parcelable.Creator creator) {
        return zzc.zza(parcel, creator);
    }
}
