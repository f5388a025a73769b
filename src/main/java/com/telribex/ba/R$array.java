package com.telribex.ba;

/**
 * Array resource IDs. In 0x7f070003 the 0x07 byte is shared by every array here and 0x0003 is the
 * entry index.
 */
public final class R$array {
  public static final int send_img_item=0x7f070000;
  public static final int send_file_item=0x7f070001;
  public static final int send_music_item=0x7f070002;
  public static final int send_video_item=0x7f070003;
  public static final int send_webpage_item=0x7f070004;
  public static final int send_appdata_item=0x7f070005;
  public static final int send_emoji_item=0x7f070006;
  public static final int send_emoji_item_format=0x7f070007;
}
