package com.alipay.sdk.pay.lib;

public final class R
{
  public static final class drawable
  {
    public static final int msp_demo_title = 2130838029;
    public static final int msp_demo_title_bg = 2130838030;
    public static final int msp_icon = 2130838031;
  }

  public static final class id
  {
    public static final int check = 2131362408;
    public static final int fragment = 2131362409;
    public static final int pay = 2131362188;
    public static final int product_price = 2131362407;
    public static final int product_subject = 2131362406;
  }

  public static final class layout
  {
    public static final int pay_external = 2130903198;
    public static final int pay_main = 2130903199;
  }

  public static final class string
  {
    public static final int app_name = 2131099648;
  }
}
