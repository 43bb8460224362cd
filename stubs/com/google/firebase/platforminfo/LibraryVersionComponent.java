// Stand-in for Firebase platform info (LibraryVersionComponent.VersionExtractor).
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
