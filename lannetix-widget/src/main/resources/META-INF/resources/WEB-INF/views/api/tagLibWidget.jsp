<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Data collection settings</title></head>
<body>
<h1>Data collection settings</h1>
<form method="post" action="tagLibWidgetView.sws">
    <p><label>Partner e-mail <input type="text" name="t_email" value="<c:out value='${partenerEmail}'/>"></label></p>
    <p><label>Upload time (hhmm + AM/PM) <input type="text" name="t_time" value="<c:out value='${time}'/>"></label></p>
    <p><label>Interval (hours) <input type="number" name="interval" min="1" value="<c:out value='${interval}'/>"></label></p>
    <c:if test="${authCheck == 'true'}"><p>
        <button type="submit">Save</button>
        <button type="submit" name="download_now" value="Y">Download now</button>
        <button type="submit" name="reset" value="Y">Reset</button>
        <button type="submit" name="test_connection" value="Y">Test connection</button>
    </p></c:if>
</form>
<c:if test="${authCheck != 'true'}"><p>Administrator authority is needed to change the settings.</p></c:if>
<c:if test="${not empty connectionResult}"><p id="connectionResult"><c:out value="${connectionResult}"/></p></c:if>
<p><a href="tagLibWidgetView2.sws">Log</a></p>
</body>
</html>
