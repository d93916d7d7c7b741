<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tablerock.tld" prefix="tr" %>
<html>
<head><title>Devices</title></head>
<body>
<tr:deviceSelect> </tr:deviceSelect>
</body>
</html>
