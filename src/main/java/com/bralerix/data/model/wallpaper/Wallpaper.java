package com.bralerix.data.model.wallpaper;

/** A wallpaper of the theme server's list: thumbnail, full image, author, and whether it is locked. */
public final class Wallpaper {
    public String thumbUrl;
    public Content content;
    public Author author;
    public boolean locked;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Content getContent() {
        return content;
    }

    public Author getAuthor() {
        return author;
    }

    public static final class Content {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static final class Author {
        public String name;

        public String getName() {
            return name;
        }
    }
}
