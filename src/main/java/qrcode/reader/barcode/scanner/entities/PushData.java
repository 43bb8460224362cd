/*
 * Holds the content of a push message: target package, version, update and image links, title and
 * body text. All of these are kept as strings, so it can be passed through an Intent as a
 * Parcelable. writeToParcel flattens the fields, and CREATOR hands the rebuilding to the shared
 * ParcelableCreator.
 */
package qrcode.reader.barcode.scanner.entities;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

public class PushData implements Parcelable
    {

    public static final Parcelable.Creator<PushData> CREATOR = new ParcelableCreator(3);
    public String packageName;
    /**
     * Unlike NewVersionInfo.versionCode, this is kept as a String, so any comparison by number
     * needs parsing first.
     */
    public String versionCode;
    public String versionName;
    public String updateLink;
    public String imageLink;
    public String title;
    public String contents;

    @Override
    public final int describeContents()
        {
        return 0;
        }

    @Override
    public final String toString()
        {
        return "PushData{" +
            "mImageLink='" + imageLink + '\'' +
            ", mTitle='" + title + '\'' +
            ", mContents='" + contents + '\'' +
            ", mPackageName='" + packageName + '\'' +
            ", mVersionCode='" + versionCode + '\'' +
            ", mVersionName='" + versionName + '\'' +
            ", mUpdateLink='" + updateLink + '\'' +
            '}';
        }

    @Override
    public final void writeToParcel(android.os.Parcel parcel, int i)
        {
        // There are seven strings, and they are written in a fixed order that is not the order of
        // the fields above: image, title, contents, package, update link, version code, version
        // name. A reader must take them back in this exact sequence, because Parcel strings carry
        // no field names.
        parcel.writeString(imageLink);
        parcel.writeString(title);
        parcel.writeString(contents);
        parcel.writeString(packageName);
        parcel.writeString(updateLink);
        parcel.writeString(versionCode);
        parcel.writeString(versionName);
        }
    }
