<%@ page import="com.hp.webapp.tablerock.StringFactory" %>
<p><%= ((StringFactory)session.getAttribute("GlobalStrings")).getString(request.getParameter("message")) %></p>
