package com.telribex.ba;

/**
 * Color resource IDs, all with type byte 0x04. They are compile-time constants inlined into
 * callers, so a changed value reaches only code that is rebuilt.
 */
public final class R$color {
    public static final int background=0x7f040000;
    public static final int transparent=0x7f040008;
    public static final int blue=0x7f040002;
    public static final int yellow=0x7f040005;
    public static final int white=0x7f040001;
    public static final int red=0x7f040003;
    public static final int green=0x7f040004;
    public static final int black=0x7f040006;
    public static final int text_color_black=0x7f040009;
    public static final int text_color_green=0x7f04000c;
    public static final int text_color_white=0x7f04000a;
    public static final int gray=0x7f040007;
	public static final int text_color_gray=0x7f04000b;  
    public static final int button_bg=0x7f04000d;  
    public static final int chart_fill=0x7f040015;
	public static final int focus_blue=0x7f040016;    
    public static final int list_title_bg=0x7f040017;
	public static final int grey=0x7f040018;
	public static final int darkgrey=0x7f040019;
	
	public static final int lightgrey=0x7f04001b;
	
	
	/**
	 * Its neighbour button_error_bg is a separate entry at 0x7f040010.
	 */
	public static final int button_bg_error=0x7f04000e;//按钮异常背景色  
	public static final int button_bg_info=0x7f04000f; //按钮提示信息背景色
	public static final int toasterro=0x7f04001a; 
	
	
	public static final int semitransparent=0x7f04001c; 
	public static final int lightransparent=0x7f04001d; 
	public static final int navpage=0x7f04001e; 
	
	/**
	 * This is a different ID from button_bg_error at 0x7f04000e, despite the similar name.
	 */
	public static final int button_error_bg=0x7f040010;//警告背景色 
	
	
	
	public static final int menu_title_bg=0x7f040011;//菜单标题背景色
	public static final int menu_bottom_bg=0x7f040012; //菜单底部背景颜色 
	public static final int menu_bg=0x7f040013; //菜单背景颜色 
	public static final int list_bg=0x7f040014; //列表背景颜色 
	
}
