/*
 * Sends one mail per sendMail call through an SMTP server fixed at construction, and the fields
 * are never changed afterwards. Each call builds its own Session from the JVM system properties
 * plus the stored host and auth, fills a message from them, and logs in only when auth is exactly
 * "true".
 */
package cn.prilarix.util.common;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import java.util.Date;
import java.util.Properties;

/**
 * 通过指定的 SMTP 服务器发送邮件
 */
public class MailBoxService {
	private String from;
	private String host;
	private String userName;
	private String password;
	private String auth;
	private boolean html;

	/**
	 * @param from 发件人地址
	 * @param host SMTP 服务器
	 * @param userName 登录账号
	 * @param password 登录密码
	 * @param auth mail.smtp.auth 的值, "true" 时登录
	 * @param html true 时正文按 HTML 发送
	 */
	public MailBoxService(String from, String host, String userName, String password, String auth, boolean html) {
		this.from = from;
		this.host = host;
		this.userName = userName;
		this.password = password;
		this.auth = auth;
		this.html = html;
	}

	/**
	 * 发送一封邮件, 失败时抛出异常
	 */
	public void sendMail(String to, String subject, String content) throws MessagingException {
		// 从 JVM 的系统属性开始, 以便 -Dmail.smtp.port 等设置生效
		Properties props = new Properties();
		props.putAll(System.getProperties());
		// Both puts override any system property of the same name; a null host or auth makes
		// Properties throw NullPointerException.
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.auth", auth);
		Session session = Session.getInstance(props);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// parse accepts a comma-separated list, so to may name several recipients.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject, "UTF-8");
		if (html) {
			message.setContent(content, "text/html;charset=UTF-8");
		} else {
			message.setText(content, "UTF-8");
		}
		message.setSentDate(new Date());

		// Any other auth value, such as "TRUE" or "false", sends without a login.
		if ("true".equals(auth)) {
			Transport.send(message, userName, password);
		} else {
			Transport.send(message);
		}
	}
}
