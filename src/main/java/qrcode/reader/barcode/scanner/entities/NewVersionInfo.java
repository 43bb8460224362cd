/*
 * Holds a newer app version's number, name, change notes and compulsory-upgrade flag so that it
 * can travel inside an Intent. writeToParcel flattens it, and CREATOR hands the rebuilding to the
 * shared ParcelableCreator.
 */
package qrcode.reader.barcode.scanner.entities;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

public class NewVersionInfo implements Parcelable
    {
    public static final Parcelable.Creator<NewVersionInfo> CREATOR = new ParcelableCreator(2);
    public int versionCode;
    public String versionName;

    public String whatsNew;

    public boolean compulsoryUpgrading;

    @Override
    public final int describeContents()
        {
        return 0;
        }

    @Override
    public final String toString()
        {
        return "NewVersionInfo{" +
            "versionCode=" + this.versionCode +
            ", versionName='" + this.versionName + '\'' +
            ", whatsNew='" + this.whatsNew + '\'' +
            ", compulsoryUpgrading=;" + this.compulsoryUpgrading + '\'' +
            '}';
        }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
        {
        // The fields are written with no names, in the order int, string, string. Anything that
        // reads this parcel must read them back in exactly that order.
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeString(this.whatsNew);
        }
    }
