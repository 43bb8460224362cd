/*
 * Rebuilds NewVersionInfo or PushData objects from a Parcel for the platform's unparcelling. Any
 * kind other than 2 builds a PushData.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import qrcode.reader.barcode.scanner.entities.NewVersionInfo;
import qrcode.reader.barcode.scanner.entities.PushData;

/**
 * Parcelable creator of the app's entities, chosen by kind: 2 NewVersionInfo, 3 PushData. Each reads
 * the fields in the order the entity's writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads are positional: one field read out of order shifts every later field. readString
        // may return null for a field that was written as null.
        switch (kind) {
            case 2: {
                NewVersionInfo info = new NewVersionInfo();
                info.versionCode = parcel.readInt();
                info.versionName = parcel.readString();
                info.whatsNew = parcel.readString();
                return info;
            }
            default: {
                PushData data = new PushData();
                data.imageLink = parcel.readString();
                data.title = parcel.readString();
                data.contents = parcel.readString();
                data.packageName = parcel.readString();
                data.updateLink = parcel.readString();
                data.versionCode = parcel.readString();
                data.versionName = parcel.readString();
                return data;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array must have the entity's own element type, so each kind returns its matching
        // class and not Object[].
        switch (kind) {
            case 2:
                return new NewVersionInfo[size];
            default:
                return new PushData[size];
        }
    }
}
