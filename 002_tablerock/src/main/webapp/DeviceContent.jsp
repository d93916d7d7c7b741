<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tablerock.tld" prefix="tr" %>
<html>
<head>
<title>Device</title>
<script type="text/javascript">
function launchNew(url)
{
    window.open(url, "_blank");
}
</script>
</head>
<body>
<tr:controlPanelMessages/>
<tr:productSupportLink/>
</body>
</html>
