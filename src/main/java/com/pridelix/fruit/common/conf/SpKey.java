package com.pridelix.fruit.common.conf;

/**
 * Description：SharedPreference sp 中的键
 */
public class SpKey {
    // sp 所属的 xml 文件名称
    public static final String FILE_NAME = "userData";
    // 登录的时 使用 的账号
    public static final String USER_NAME = "userName";
    // 登录时使用的 账号对应 的 姓名
    public static final String NAME = "name";

    // 记住密码时 存储 的密码。
    public static final String PASSWORD = "password";
    //  登录时使用的账号对应的 userPk
    public static final String SYS_USER_PK = "sys_user_pk";
    // 登录时使用的账号对应的 onlinePersPk
    public static final String ONLINE_PERS_PK = "onlinePersPk";
    // 登录后得到的用户 token
    public static final String USER_TOKEN = "user_token";

    // 是否设置了记住密码
    public static final String REMENBERPSW = "remenber_psw";


    // 用户头像的路径
    public static final String HEAD_URL = "head_url";

    // 用户昵称
    public static final String NICK_NAME = "nick_name";

    // 是否登录
    public static final String LOGIN = "is_login";

    // 用户手机号
    public static final String USER_PHONE = "user_phone";

    // 保存极光推送设置别名时使用
    public static final String JPUSH_IS_SET_ALIAS = "jpush_has_set_alias";

    // 系统语言
    public static final String LANGCD = "langCd";
    // 系统语言
    public static final String LANGUAGE = "language";
}
