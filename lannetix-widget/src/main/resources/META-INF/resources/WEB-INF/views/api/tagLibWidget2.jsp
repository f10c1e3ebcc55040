<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Log</title></head>
<body>
<h1>Log</h1>
<table border="1">
    <tr><th>Date</th><th>Step</th><th>Message</th></tr>
    <c:forEach var="entry" items="${stepLog.toList()}">
        <tr><td><c:out value="${entry.date}"/></td><td><c:out value="${entry.step}"/></td><td><c:out value="${entry.message}"/></td></tr>
    </c:forEach>
</table>
<form method="post" action="tagLibWidgetView2.sws">
    <input type="hidden" name="h_DeleteLog" value="1">
    <button type="submit">Delete log</button>
</form>
<p><a href="tagLibWidgetView.sws">Settings</a></p>
</body>
</html>
