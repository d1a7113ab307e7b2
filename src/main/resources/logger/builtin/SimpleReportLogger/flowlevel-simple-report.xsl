<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the Reporter's XML record of a run into its HTML report. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>

    <xsl:template match="/testResults">
        <html>
            <head>
                <title>Report for <xsl:value-of select="testDesc/@graphName"/></title>
                <style>
                    table { border-collapse: collapse; }
                    th, td { border: 1px solid #999; padding: 2px 6px; text-align: left; }
                    tr.failed { background: #f4b0b0; }
                </style>
            </head>
            <body>
                <h1>Report for <xsl:value-of select="testDesc/@graphName"/></h1>
                <p><xsl:value-of select="testDesc/@description"/></p>
                <p>Start: <xsl:value-of select="testDesc/@startTime"/>, end: <xsl:value-of select="testDesc/@endTime"/></p>
                <xsl:if test="console1Test/@fail">
                    <p>Failures: <xsl:value-of select="console1Test/@fail"/></p>
                </xsl:if>
                <table>
                    <tr>
                        <th>Segment</th><th>Block</th><th>Time (ms)</th><th>Code</th>
                        <th>Response Message</th><th>Block Message</th><th>Success</th>
                    </tr>
                    <xsl:for-each select="console1Test/sampleResult">
                        <tr>
                            <xsl:if test="@success = 'false'">
                                <xsl:attribute name="class">failed</xsl:attribute>
                            </xsl:if>
                            <td><xsl:value-of select="@label"/></td>
                            <td><xsl:value-of select="@threadName"/></td>
                            <td><xsl:value-of select="@time"/></td>
                            <td><xsl:value-of select="@responseCode"/></td>
                            <td><xsl:value-of select="@responseMessage"/></td>
                            <td><xsl:value-of select="@blockMessage"/></td>
                            <td><xsl:value-of select="@success"/></td>
                        </tr>
                    </xsl:for-each>
                </table>
            </body>
        </html>
    </xsl:template>
</xsl:stylesheet>
