<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Popup</title></head>
<body>
<h1>Popup</h1>
<button type="button" onclick="window.close()">Close</button>
</body>
</html>
