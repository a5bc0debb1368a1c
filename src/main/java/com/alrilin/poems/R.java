package com.alrilin.poems;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int feather=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int star=0x7f020002;
        public static final int star_default=0x7f020003;
        public static final int star_pressed=0x7f020004;
    }
    public static final class id {
        public static final int checkBoxAddToFavourite=0x7f050008;
        public static final int imageButtonFavourites=0x7f050006;
        public static final int linearLayout1=0x7f050001;
        public static final int linearLayout2=0x7f050000;
        public static final int scrollView1=0x7f050009;
        public static final int textViewAuthors=0x7f050005;
        public static final int textViewDescription=0x7f050004;
        public static final int textViewFirstName=0x7f050002;
        public static final int textViewLastName=0x7f050003;
        public static final int textViewPoem=0x7f05000a;
        public static final int textViewPoemName=0x7f050007;
    }
    public static final class layout {
        public static final int authors_item=0x7f030000;
        public static final int authors_list=0x7f030001;
        public static final int favourites_item=0x7f030002;
        public static final int favourites_list=0x7f030003;
        public static final int main=0x7f030004;
        public static final int poem_view=0x7f030005;
        public static final int poems_item=0x7f030006;
        public static final int poems_list=0x7f030007;
    }
    public static final class string {
        public static final int add_to_favourite=0x7f040006;
        public static final int app_name=0x7f040001;
        public static final int author_example=0x7f040003;
        public static final int authors=0x7f040002;
        public static final int description_example=0x7f040004;
        public static final int favourites=0x7f040007;
        public static final int favourites_empty=0x7f040008;
        public static final int hello=0x7f040000;
        public static final int poem_example=0x7f040005;
        public static final int remove_from_favourites=0x7f040009;
    }
}
