#!/usr/bin/env bash
# Stand-in for the SMTP servers that TestSendMail sends through (smtp.163.com, smtp.sina.cn):
# fetches GreenMail standalone with Maven and starts it on 127.0.0.1, SMTP on 3025 and IMAP on
# 3143, taking any login. Each recipient reads its mail over IMAP with its address as login and
# password. Use with stubs/hosts.
set -e
cd "$(dirname "$0")"
mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
	-Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target
exec java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -Dgreenmail.auth.disabled \
	-jar target/greenmail-standalone-1.6.15.jar
