<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Response</title></head>
<body>
<h1>Response</h1>
<table border="1"><tr><th>Status</th><th>Message</th></tr></table>
</body>
</html>
