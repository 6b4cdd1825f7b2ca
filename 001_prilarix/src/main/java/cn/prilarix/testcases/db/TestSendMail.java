/*
 * Strips plain spaces outside HTML tags from a fixed HTML body of numbered complaint records, then
 * sends that body by mail from one of several sender accounts picked at a console prompt. The
 * first command-line argument replaces the default recipient. A second argument that is non-empty
 * and not "0" skips the prompt, so nothing is sent. Each prompt pass reads one integer: 0 to 3
 * builds a new MailBoxService for the chosen account and sends, with choice 3 sending three
 * messages. -1 or end of input ends the program, and any other integer prompts again without
 * sending.
 */
package cn.prilarix.testcases.db;

import cn.prilarix.util.common.MailBoxService;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Holds only the static main entry point; it keeps no fields, so all state lives in main's locals.
 */
public class TestSendMail {

	/**
	 * Checked exceptions from readLine and from the mail calls are declared and not caught, so any
	 * failure ends the run at once. Number-parsing errors end it the same way.
	 */
	public static void main(String... args) throws Exception {
		// The body is one HTML fragment. Records are numbered "1：" to "21：" and separated by
		// <br/><br/>, and fields inside a record are separated by "@~". Red text is marked with
		// <font color=red>. String.length counts UTF-16 units, so each Chinese character here
		// counts as one.
		String CONTENT = "注意：以下投诉记录无法在校讯通投诉管理中进行自动处理，请核对以下的投诉记录！<br/><br/>1：MISC流水号 : 001400007263781   "
				+ "13900000001<font color=red>       "
				+ "神州行本地</font>      2011-03-10 12:42:27<font color=red>       "
				+ "2011-03-11 00:21:13</font>      紧急<br/>      "
				+ "【受理号码：】13900000001@~【业务名称：】校讯通@~【订购时间：】-@~【学校名称：】天台小学 "
				+ "示例甲公司 小二(11)班 "
				+ "某甲 @~【用户的诉求：】用户表示之前来电屏蔽后还是收到下发信息，要求再次处理！@~【有效的联系电话及联系：】"
				+ "13900000001 机主<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>2："
				+ "MISC流水号 : 001400007263779   13900000002<font color=red> "
				+ "      神州行本地</font>      2011-03-10 12:34:27<font color=red>       "
				+ "2011-03-11 00:17:13</font>      紧急<br/>      【受理号码：】13900000002@~"
				+ "【业务名称：】校讯通@~【订购时间：】"
				+ "2009-05-26 01:52:09@~【学校名称：】用户未提供@~【"
				+ "用户的诉求：】用户来电表示今年校讯通的信息一个都没有收到过，态度强烈！请核实处理！谢谢！"
				+ "@~【有效的联系电话及联系：】13900000002<br/><span><font color=red>自动处理程序失败原因:没找到对应的"
				+ "电话号码<font></span><br/><br/>3：MISC流水号 : 001400007263760   13900000003<font color=red> "
				+ "      神州行本地</font>      2011-03-10 12:31:24<font color=red>       "
				+ "2011-03-11 00:15:42</font>      紧急<br/>      【受理号码：】13900000003@~"
				+ "【业务名称：】校讯通@~【订购时间：】无@~【学校名称：】无@~【用户的诉求：】用户表示自己没有"
				+ "办理业务，但是经常收到信息，要求屏蔽，查询发送代码是：下发成功 10657061550987008 8613900000003 "
				+ "2011-03-09 15:12:44.0 2011-03-09 15:12:44.0@~下发成功 10657061550987039 "
				+ "8613900000003 2011-03-09 14:07:13.0 "
				+ "2011-03-09 14:07:14.0@~【有效的联系电话及联系：】13900000003女士<br/><span>"
				+ "<font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>4：MISC流水号"
				+ " : 001400007263776   13900000004<font color=red> "
				+ "      神州行本地</font>      2011-03-10 12:23:17<font color=red>       "
				+ "2011-03-11 00:11:38</font>      紧急<br/>      【受理号码：】13900000004"
				+ "@~【业务名称：】校讯通@~【订购时间：】"
				+ "@~【学校名称：】@~【用户的诉求：】用户经"
				+ "常收到校讯通信息，但是自己不要这个业务"
				+ "的，请帮助取消并屏蔽，谢谢@~查询下发记录："
				+ "下发成功 10657061008144 8613900000004 "
				+ "2011-03-09 11:59:09.0 "
				+ "2011-03-09 11:59:10.0@~【有效的联系电话及联系：】本机，甲先生<br/><span><font color=red>"
				+ "自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>5：MISC流水号"
				+ " : 001400007263774   13900000005<font color=red> "
				+ "      神州行本地</font>      2011-03-10 12:07:04<font color=red>       "
				+ "2011-03-11 00:03:32</font>      紧急<br/>      【手机号码：】13900000005@~【"
				+ "用户的诉求：】用户来电表示自己每天有校讯通的短信，里面的信息内容不是用户的孩子，"
				+ "发送的号码13900000006 10657061005263031   ，学校是杨明小学，孩子姓名：某乙，"
				+ "老师是某丙，用户要求处理，请审核谢谢！@~【有效的联系电话及联系人：】"
				+ "13900000005<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font>"
				+ "</span><br/><br/>6：MISC流水号 : 001400007263769   "
				+ "13900000007<font color=red>       神州行本地</font>      2011-03-10 11:56:24<font color=red>       "
				+ "2011-03-10 23:56:24</font>      紧急<br/>      【手机号码：】13900000007"
				+ "@~【用户的诉求：】用户来电反映有好几天没有收到校讯通的短信了，现用户态度强烈，"
				+ "一定认为是我们这边有问题，请后台处理谢谢！@~【有效的联系电话及联系人：】"
				+ "13900000007 先生<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>7：MISC流水号 : 001400007263768   13900000008"
				+ "<font color=red>       神州行本地</font>      2011-03-10 11:57:01"
				+ "<font color=red>       2011-03-10 23:57:01</font>      紧急<br/>      "
				+ "【受理号码：】13900000008@~【业务名称：】校讯通@~【订购时间：】"
				+ "@~【学校名称：】117|吴兴埭溪中心幼儿园 示例乙公司 小三班 某丁     "
				+ "@~100000000001 13900000008 13900000008  @~校讯通一类套餐B2[收费] 2011-01-18 "
				+ "20:10 否 否 已退订  @~【用户的诉求：】"
				+ "用户要求恢复此前的校讯通，要求尽快开通请处理。@~【有效的联系电话及联系：】13900000008<br/><span>"
				+ "<font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>8：MISC流水号 : 001400007263663   13900000009"
				+ "<font color=red>       全球通</font>      2011-03-10 11:38:44"
				+ "<font color=red>       2011-03-10 15:38:44</font>      "
				+ "紧急<br/>      【受理号码：】13900000009@~【业务名称：】"
				+ "校讯通@~【订购时间：】无@~【学校名称：】"
				+ "4287|教育-杭州市朝晖中学 示例丙"
				+ "公司 初一(12)班 某戊 @~【用户的"
				+ "诉求：】表示自己当时要求开通的是朝晖中"
				+ "学 某戊的校讯通，但是现在自己收到的校"
				+ "讯通短信都是属于七色花的。反而朝晖中学"
				+ "的都没有，要求核实请处理。@~【有效的联系电话及联系：】"
				+ "13900000009，先生<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码"
				+ "<font></span><br/><br/>9：MISC流水号 : 001400007263763   13900000010"
				+ "<font color=red>       神州行本地</font>"
				+ "      2011-03-10 11:27:54<font color=red>       "
				+ "2011-03-10 23:27:54</font>      紧急<br/>      【受理号码：】13900000010"
				+ "@~【业务名称：】@~【订购时间：】@~【学校名称：】"
				+ "@~【用户的诉求：】用户未订制校讯通业务，请帮助屏蔽校讯通短信代码10657"
				+ "0610079990009，谢谢@~【有效的联系电话及联系：】13900000010先生<br/><span>"
				+ "<font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span>"
				+ "<br/><br/>10：MISC流水号 : 001400007263759   13900000011<font color=red>       "
				+ "神州行本地</font>      2011-03-10 11:15:40<font color=red>       2011-03-10 23:15:40</font>      "
				+ "紧急<br/>      【受理号码：】13900000011@~【业务名称：】"
				+ "校讯通一类套餐B2@~【订购时间：】2010年12月21@~【"
				+ "学校名称：】萧山区塘湾小学@~【用户的诉求：】该用户来电反映已有一周没有收到校讯通的短信了，"
				+ "请核实处理！！@~【有效的联系电话及联系：】13900000011  先生<br/><span><"
				+ "font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span>"
				+ "<br/><br/>11：MISC流水号 : 001400007263527   13900000012<font color=red>       全球通</font>"
				+ "      2011-03-10 11:13:01<font color=red>       2011-03-10 15:13:01</font>      紧急<br/> "
				+ "     @~投诉内容：其为萧山区移动用户，反映号码13900000012在"
				+ "其不知情的情况下，被萧山浦阳中学单方面开通“校讯通”功能，月资费9元，其认为不合理，"
				+ "希望相关部门调处。@~查证情况：经核实，关于客户反映其本机号码13900000012在其不知情的"
				+ "情况下开通校讯通业务，查询此号码开通的为萧山浦阳中学校讯通业务，且为客户主动提供校方后"
				+ "至厂家业务办理。之前有反应，现在又不认可，请处理！联系电话：13900000013先生@~<br/><span>"
				+ "<font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>12：MISC"
				+ "流水号 : 001400007263756   13900000014<font color=red>       神州行本地</font>"
				+ "      2011-03-10 11:09:12<font color=red>       2011-03-10 23:09:12</font>      "
				+ "紧急<br/>      【受理号码：】13900000014@~【业务名称：】"
				+ "校讯通@~【订购时间：】@~【学校名称：】"
				+ "@~【用户的诉求：】用户没有办理校讯通业务，但是经常收到信息，查询下发记录：@~下发"
				+ "成功 10657061006749047 8613900000014 "
				+ "2011-03-09 16:25:49.0 2011-03-09 16:25:49.0@~下发成功 "
				+ "10657061006749044 8613900000014 2011-03-09 16:19:06.0 "
				+ "2011-03-09 16:19:06.0@~下发成功 10657061006749044 8613900000014 "
				+ "2011-03-09 16:19:06.0 2011-03-09 16:19:11.0@~下发成功 "
				+ "106571610660010016 8613900000014 2011-03-09 15:05:12.0 "
				+ "2011-03-09 15:05:13.0@~下发成功 106571610660010016 8613900000014 "
				+ "2011-03-09 15:05:12.0 2011-03-09 15:05:20.0@~下发成功 "
				+ "106571610651000000 8613900000014 2011-03-09 08:51:23.0 "
				+ "2011-03-09 08:51:23.0@~请帮助屏蔽，谢谢！@~【有效的联系电话及联系：】13900000014女士<br/>"
				+ "<span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>13：MISC流水号 : 001400007263751   13900000015<font color=red>       神州行本地</font>"
				+ "      2011-03-10 10:50:20<font color=red>       2011-03-10 22:50:20</font>      紧急<br/>      "
				+ "【受理号码：】13900000015@~【业务名称：】校讯通@~【订购时间：】2010-12-21 15:20:05@~"
				+ "【学校名称：】凤鸣街道同福中心小学@~【用户的诉求：】用户来电反映今年从开学到现在都没有收到校"
				+ "讯通下发的短信，用户要求核实，请处理，谢谢！@~【有效的联系电话及联系：】本人本机<br/>"
				+ "<span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>"
				+ "14：MISC流水号 : 001400007263746   13900000016<font color=red>       神州行本地</font>      "
				+ "2011-03-10 10:33:55<font color=red>       2011-03-10 22:33:55</font>      紧急<br/>      "
				+ "【受理号码：】13900000016@~【业务名称：】"
				+ "校讯通@~【订购时间：】无@~【学校名称：】"
				+ "绍兴群贤小学  五（一） 某己@~【用户的诉"
				+ "求：】用户要求开通校讯通业务，已经向学"
				+ "校申请过了，但是业务一直没有开通，请处理"
				+ "，谢谢。@~【有效的联系电话及联系："
				+ "】13900000016乙先生<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font>"
				+ "</span><br/><br/>15：MISC流水号 : 001400007263743   13900000017"
				+ "<font color=red>       VIP客户</font>      2011-03-10 10:03:29"
				+ "<font color=red>       2011-03-10 12:03:29</font>      紧急<br/>      "
				+ "【受理号码：】13900000017@~【业务名称：】校讯通@~"
				+ "【订购时间：】无@~【学校名称：】嵊州红太阳幼儿园@~【用户的诉求：】VIP用户来电表示自己的"
				+ "校讯通无故被取消，用户要求恢复。请查询处理。谢谢，已有工单20110309101909X88793告知已经"
				+ "恢复了，建议用户关注短信接收情况，用户认可。现在再次来电反映校讯通的短信还是没有收到，"
				+ "前台查询程控上也没有该业务，故再次提交工单@~【有效的联系电话及联系：】本机，丙小姐"
				+ "<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>16：MISC流水号 : 001400007263741   13900000018<font color=red>       神州行本地</font>"
				+ "      2011-03-10 09:44:58<font color=red>       2011-03-10 21:44:58</font>      紧急<br/>"
				+ "      【受理号码：】13900000018  @~【业务名称："
				+ "】校讯通@~【订购时间：】@~【学校名称："
				+ "】2864|新昌县城关中学 示例丁公司 初一(8)班 某庚     @~100000000002 13900000018 "
				+ "13900000018  @~校讯通一类套餐A[收费] 2010-11-25 17:13 是 是 同步成功"
				+ "  @~ 【用户的诉求：】用户校讯通"
				+ "信息这个学期都没有收到过，查询没有下发记录，"
				+ "用户表示昨天小孩子放学下午4点多的时候是有"
				+ "刷卡的，这个信息也没有收到，请帮助核实，谢"
				+ "谢@~【有效的联系电话及联系："
				+ "】13900000018  女士<br/><span><"
				+ "font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>17：MISC流水号 : 001400007263738   13900000019<font color=red>"
				+ "       神州行本地</font>      2011-03-10 09:26:11<font color=red>       2011-03-10 21:26:11</font>"
				+ "      紧急<br/>      【受理号码：】13900000019@~"
				+ "【业务名称：】校讯通一类套餐A@~【订购时间："
				+ "】2010-10-28 18:11:06@~【"
				+ "学校名称：】杭州萧山瓜里三小@~【用户的诉"
				+ "求：】用户表示自己短信收不到要求处理。@~【"
				+ "有效的联系电话及联系：】本人/本机<br/>"
				+ "<span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/>"
				+ "<br/>18：MISC流水号 : 001400007263728   13900000020"
				+ "<font color=red>       神州行本地</font>      2011-03-10 09:10:39<font color=red>       "
				+ "2011-03-10 21:10:39</font>      紧急<br/>      【受理号码："
				+ "】13900000020@~【业务名称：】校讯通 @~【订购时间："
				+ "】2009-09-25 03:10:05@~【学校名称：】惠贞书院小学@~【用户的诉求："
				+ "】用户反映从3月8日开始又收不到此业务短信了,现来电投诉,普通短信接收还是正常的,请帮助处理回复,谢谢.@~"
				+ "【有效的联系电话及联系：】13900000020,小姐<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码"
				+ "<font></span><br/><br/>19：MISC流水号 : 001400007263723   13900000021<font color=red>       神州行本地</font>      2011-03-10 08:40:20<font color=red>       2011-03-10 20:40:20</font>      紧急<br/>      【受理号码：】13900000021@~【业务名称：】校讯通@~【订购时间：】2010-10-26 17:40:34@~【学校名称：】宁波市新芝幼儿园总园@~【用户的诉求：】用户反映最近3、4天校讯通的刷卡信息都没有收到，请处理，谢谢。@~【有效的联系电话及联系：】13900000021丁先生<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>20：MISC流水号 : 001400007263717   13900000022<font color=red>       神州行本地</font>      2011-03-10 08:12:11<font color=red>       2011-03-10 20:12:11</font>      紧急<br/>      【受理号码：】13900000022@~【业务名称：】校讯通@~【订购时间：】@~【学校名称：】@~【用户的诉求：】用户来电反映没有订购校讯通业务，却收到短信，来电要求我方帮其屏蔽，请处理@~【有效的联系电话及联系：】13900000022，小姐<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>21：MISC流水号 : 001400007263716   13900000023<font color=red>       神州行本地</font>      2011-03-10 08:11:01<font color=red>       2011-03-10 20:11:01</font>      紧急<br/>      【受理号码：】13900000023@~【业务名称：】校讯通@~【订购时间：】@~【学校名称：】@~【用户的诉求：】用户来电反应自己没有开通过校讯通，却一直收到校讯通短信，用户觉得很烦人，要求帮忙解决，无法与用户核实是什么学校发送的信息，用户态度强烈，请核实处理，谢谢！@~【有效的联系电话及联系：】13900000023某辛<br/><span><font color=red>自动处理程序失败原因:没找到对应的电话号码<font></span><br/><br/>";
		// Prints the length before the space stripping below, so it can be compared with the
		// second printed length.
		System.out.println(CONTENT.length());
		// Only the ASCII space U+0020 outside the markup is removed; spaces inside a tag, such as
		// <font color=red>, stay. Full-width spaces and other whitespace stay. The two printed
		// lengths show how many characters were dropped.
		CONTENT = CONTENT.replaceAll(" (?![^<>]*>)", "");
		System.out.println(CONTENT.length());
		// Default recipient. It is used only when no command-line argument is given.
		String targetMail = "recipient@mail.example";
		// Stays null until a menu choice from 0 to 3 assigns it. Each send assigns a new instance,
		// and the one before is dropped.
		MailBoxService mailBoxService = null;

		// The initial -1 is never read, because every branch below assigns type before the loop
		// tests it.
		int type = -1;

		// args[1] is read only when at least two arguments are given. With one argument type is 0
		// and the prompt loop runs. A non-numeric args[1] throws NumberFormatException.
		// Any non-zero value skips the loop, so nothing is sent.
		if (args.length > 1) {
			// An empty second argument is treated the same as a missing one, giving type 0. That
			// prompt path is the same one taken when only a recipient is passed.
			if (!"".equals(args[1])) {
				type = Integer.parseInt(args[1]);
			} else {
				type = 0;
			}
		} else {
			type = 0;
		}

		// The first argument replaces the recipient as given, even when it is an empty string.
		if (args.length > 0) {
			targetMail = args[0];
		}

		// One reader is wrapped around System.in for all passes, so lines it has buffered ahead
		// are not lost. Each pass reads one line.
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		// The prompt loop only runs while type is 0; entering -1 leaves it
		while (type == 0) {
			System.out.println("输入对应的数字选择邮箱发送(0 ~ 3, -1 跳出程序)......");

			// Blocks until a full line arrives and returns it without the line terminator, so "2"
			// followed by Enter parses as 2.
			String s = in.readLine();
			// readLine returns null at end of input, which leaves the loop as -1 does. Input with
			// spaces or letters, such as " 1", throws NumberFormatException, which ends main,
			// because main rethrows it.
			type = s == null ? -1 : Integer.parseInt(s);

			// After the switch, the while test decides the next step: type 0 prompts again, and -1
			// ends the loop. Every case except -1 resets type to 0.
			switch (type) {
			// Leaves type at -1, so the while condition fails and main returns without sending
			// anything more.
			case -1:
			break;
			case 0:
				System.out.println("使用mailuser@mail-a.example发送  到" + targetMail);
				// The constructor takes the sender address, the SMTP host and the login name, then
				// the password, a "true" string and a boolean. All of them are passed straight to
				// MailBoxService.
				mailBoxService = new MailBoxService("mailuser@mail-a.example", "smtp.163.com", "mailuser", "PASSWORD_PLACEHOLDER",
						"true", true);
				// The subject is a fixed prefix followed by Math.random() turned into a string,
				// for example "test_mailuser0.4213...". Subjects from one send to the next
				// therefore almost never repeat. The body is the stripped CONTENT.
				mailBoxService.sendMail(targetMail, "test_mailuser" + Math.random(), CONTENT);
				// Sets type back to 0 so the loop prompts again after the send finishes.
				type = 0;
				break;

			case 1:
				// Uses the same host as choice 0 but a different sender account, and a
				// "hello_notifybot163" subject prefix.
				System.out.println("使用notifybot@mail-a.example发送 到" + targetMail);
				mailBoxService = new MailBoxService("notifybot@mail-a.example", "smtp.163.com", "notifybot", "PASSWORD_PLACEHOLDER",
						"true", true);
				mailBoxService.sendMail(targetMail, "hello_notifybot163" + Math.random(), CONTENT);

				type = 0;
				break;

			case 2:
				// Switches to the second SMTP host with its own account. Choice 3 reuses these
				// same settings for its first two sends.
				System.out.println("使用notifybot@mail-b.example发送 到" + targetMail);
				mailBoxService = new MailBoxService("notifybot@mail-b.example", "smtp.sina.cn", "notifybot", "PASSWORD_PLACEHOLDER",
						"true", true);
				mailBoxService.sendMail(targetMail, "hello_notifybotsina" + Math.random(), CONTENT);

				type = 0;
				break;
			// Sends three messages in order through separately built instances: two through the
			// second host, then one through the first host's notifybot account. If any send
			// throws, main ends and the sends after it in this case do not run.
			case 3:
				System.out.println("使用notifybot@mail-b.example发送 到" + targetMail);
				mailBoxService = new MailBoxService("notifybot@mail-b.example", "smtp.sina.cn", "notifybot", "PASSWORD_PLACEHOLDER",
						"true", true);
				mailBoxService.sendMail(targetMail, "hello_notifybotsina" + Math.random(), CONTENT);

				System.out.println("使用notifybot@mail-b.example发送 到" + targetMail);
				mailBoxService = new MailBoxService("notifybot@mail-b.example", "smtp.sina.cn", "notifybot", "PASSWORD_PLACEHOLDER",
						"true", true);
				// Second send with the same account and host as the one just before; only the
				// random subject suffix differs.
				mailBoxService.sendMail(targetMail, "hello_notifybotsina" + Math.random(), CONTENT);

				System.out.println("使用notifybot@mail-a.example发送 到" + targetMail);
				mailBoxService = new MailBoxService("notifybot@mail-a.example", "smtp.163.com", "notifybot", "PASSWORD_PLACEHOLDER",
						"true", true);
				// The third send goes back to the first host. The recipient and body are the same
				// as in the two sends above.
				mailBoxService.sendMail(targetMail, "hello_notifybot163" + Math.random(), CONTENT);

				type = 0;
				break;
			// An out-of-range integer such as 7 or -5 sends nothing and sets type to 0, so the
			// prompt repeats. Only -1 leaves the loop.
			default:
				type = 0;
				break;
			}
		}

	}
}
